// Stand-in for XPopup's ImageViewerPopupView (XPopup is not served): a full-screen pager over image urls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    /** The images, one page each. */
    public List<Object> urls = new ArrayList<>();
    public XPopupImageLoader imageLoader;
    /** Told of each page change when it is an OnSrcViewUpdateListener. */
    public Object srcViewUpdateListener;
    /** Show a placeholder behind each page. */
    public boolean isShowPlaceholder;
    /** Show the save button. */
    public boolean isShowSaveBtn;
    /** Show the "n/count" indicator. */
    public boolean isShowIndicator;
    public OnImageViewerLongPressListener longPressListener;
    public int position;
    public ImageView srcView;
    public ViewPager viewPager;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /** The thumbnail the viewer opens from, and the page it opens at. */
    public void setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    /** Builds the pages and shows the viewer at position. */
    public void showPages() {
        final TextView indicator = new TextView(getContext());
        indicator.setTextColor(0xFFFFFFFF);
        viewPager = new ViewPager(getContext());
        viewPager.setBackgroundColor(0xFF000000);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                ImageView imageView = new ImageView(container.getContext());
                if (isShowPlaceholder) imageView.setBackgroundColor(0xFF333333);
                if (imageLoader != null) imageLoader.loadImage(page, urls.get(page), imageView);
                imageView.setOnClickListener(v -> dismiss());
                imageView.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, page);
                    return longPressListener != null;
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                indicator.setText((page + 1) + "/" + urls.size());
                if (srcViewUpdateListener instanceof OnSrcViewUpdateListener) {
                    ((OnSrcViewUpdateListener) srcViewUpdateListener).onSrcViewUpdate(ImageViewerPopupView.this, page);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isShowIndicator && urls.size() > 1) {
            indicator.setText((position + 1) + "/" + urls.size());
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        viewPager.setCurrentItem(position, false);
        show();
    }
}
