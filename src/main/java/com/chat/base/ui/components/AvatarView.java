/*
 * Shows a channel's avatar in a full-size, centre-cropped ImageView, loaded with Glide from the
 * URL that UrlConfig builds from the channel id and type. Every showAvatar variant ends in load,
 * which clears the picture for an empty id, adds an optional cache key as the request signature
 * and, when refreshing, bypasses both memory and disk caches.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.chat.base.config.UrlConfig;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * Round-cornered avatar of a user or group, loaded from the API's avatar URL.
 */
public class AvatarView extends FrameLayout {
    public final ImageView imageView;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the avatar's width and height in dp. */
    public void setSize(float dp) {
        // The cast truncates: at density 2.75, 30dp is 82.5 pixels and becomes 82.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view not yet laid out in a parent can have no params, so new ones are made; otherwise
        // the existing ones keep their other fields.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(px, px);
        }
        lp.width = px;
        lp.height = px;
        setLayoutParams(lp);
    }

    public void showAvatar(String channelId, byte channelType) {
        showAvatar(channelId, channelType, null);
    }

    /** The cache key changes when the avatar does, so a new key loads the new picture. */
    public void showAvatar(String channelId, byte channelType, String cacheKey) {
        load(channelId, channelType, cacheKey, false);
    }

    /** With refresh set, the cached picture is bypassed. */
    public void showAvatar(WKChannel channel, boolean refresh) {
        if (channel == null) {
            // A null channel leaves whatever picture is already shown.
            return;
        }
        load(channel.channelID, channel.channelType, channel.avatarCacheKey, refresh);
    }

    private void load(String channelId, byte channelType, String cacheKey, boolean refresh) {
        if (TextUtils.isEmpty(channelId)) {
            // Clears any earlier picture so an empty id shows nothing.
            imageView.setImageDrawable(null);
            return;
        }
        RequestBuilder<?> request = Glide.with(imageView).load(UrlConfig.getAvatarUrl(channelId, channelType));
        if (!TextUtils.isEmpty(cacheKey)) {
            // Glide keys its caches on the URL plus this signature, so a new key fetches the
            // picture again while the same key reuses the cached one.
            request = request.signature(new ObjectKey(cacheKey));
        }
        if (refresh) {
            // Skipping the memory cache and using DiskCacheStrategy.NONE makes this load go to the
            // network instead of a cached copy.
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(imageView);
    }
}
