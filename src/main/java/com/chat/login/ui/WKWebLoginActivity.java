/*
 * Shows how to sign in on the web side. It binds the layout's views and fills the URL and
 * description text from ChatConfig's web_url and the app name. It then plays a one-shot Lottie QR
 * animation and wires the copy icon and the scan row to click listeners. The title text is left
 * empty.
 */
package com.chat.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.ChatConfig;

import databinding.WebLoginBinding;

import theme.ThemeColors;

import app.click.ClickListener;

import listener.ConstantClickListener;

import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.RLottieImageView;

import app.binding.base.HasRootView;

import app.popup.UiUtils;

/**
 * Web登陆界面
 */
public class WKWebLoginActivity extends WKBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final HasRootView getViewBinding() {
        // Each required child is looked up in turn, and missingId is updated before every lookup
        // so the error can name the failing view.
        View view = getLayoutInflater().inflate(R.layout.act_web_login_layout, null, false);
        // remembers the id being looked up so a missing view can be reported by name
        int missingId = R.id.copyIv;
        AppCompatImageView copyIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.copyIv);
        if (copyIv != null) {
            missingId = R.id.imageView;
            RLottieImageView imageView = (RLottieImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.nameTv;
                TextView nameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameTv);
                if (nameTv != null) {
                    missingId = R.id.scanLayout;
                    LinearLayout scanLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scanLayout);
                    if (scanLayout != null) {
                        missingId = R.id.urlTv;
                        TextView urlTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.urlTv);
                        if (urlTv != null) {
                            missingId = R.id.webLoginDescTv;
                            TextView webLoginDescTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.webLoginDescTv);
                            if (webLoginDescTv != null) {
                                return new WebLoginBinding((LinearLayout) view, copyIv, imageView, nameTv, scanLayout, urlTv, webLoginDescTv);
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first view that was not found, so the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((WebLoginBinding) wkVBinding).urlTv.setText(ChatConfig.getInstance().web_url);
        ((WebLoginBinding) wkVBinding).webLoginDescTv.setText(String.format(getString(R.string.web_scan_login_desc), ChatConfig.getInstance().web_url));
        ((WebLoginBinding) wkVBinding).nameTv.setText(String.format(getString(R.string.web_side), getString(R.string.app_name)));
        ThemeColors.styleIcon(((WebLoginBinding) wkVBinding).copyIv);
        // The animation is rendered at 180 dp square, converted to pixels, and does not repeat
        // because auto-repeat is turned off just after.
        RLottieDrawable drawable = new RLottieDrawable(WKWebLoginActivity.this, R.raw.qrcode_web, "", UiUtils.dpToPx(180.0F), UiUtils.dpToPx(180.0F), false);
        ((WebLoginBinding) wkVBinding).imageView.setAutoRepeat(false);
        ((WebLoginBinding) wkVBinding).imageView.setAnimation(drawable);
        RLottieImageView lottieImageView = ((WebLoginBinding) wkVBinding).imageView;
        // Reads back the drawable the view now holds after setAnimation, rather than reusing the
        // local one.
        drawable = lottieImageView.drawable;
        if (drawable != null) {
            // playing is set whenever a drawable exists, but the animation starts only when
            // attachedToWindow is also set.
            lottieImageView.playing = true;
            // If the view is not attached yet, only the playing flag is set here and
            // drawable.start is not called.
            if (lottieImageView.attachedToWindow) {
                drawable.start();
            }

        }

    }

    @Override
    public final void initListener() {
        ((WebLoginBinding) wkVBinding).copyIv.setOnClickListener(new ClickListener(this, 10));
        ((WebLoginBinding) wkVBinding).scanLayout.setOnClickListener(new ConstantClickListener(1));
    }

    @Override
    public final void setTitle(TextView titleTv) {
        // An empty string leaves the title bar blank for this screen.
        titleTv.setText("");
    }
}
