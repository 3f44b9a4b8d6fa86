/*
 * Keeps the web login screen's views as final fields filled by the constructor. getRoot returns
 * the outer LinearLayout as the View that HasRootView callers use.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import org.telegram.ui.Components.RLottieImageView;

import app.binding.base.HasRootView;

/**
 * Views of the web login screen (act_web_login_layout): the animation, the web address with its
 * copy icon, the description and the scan row.
 */
public final class WebLoginBinding implements HasRootView {
    public final LinearLayout root;
    public final AppCompatImageView copyIv;
    public final RLottieImageView imageView;
    public final TextView nameTv;
    public final LinearLayout scanLayout;
    public final TextView urlTv;
    public final TextView webLoginDescTv;

    /**
     * nameTv, urlTv and webLoginDescTv are all TextViews, so a swapped argument still compiles.
     * Keep their order when calling.
     */
    public WebLoginBinding(LinearLayout root, AppCompatImageView copyIv, RLottieImageView imageView,
            TextView nameTv, LinearLayout scanLayout, TextView urlTv, TextView webLoginDescTv) {
        this.root = root;
        this.copyIv = copyIv;
        this.imageView = imageView;
        this.nameTv = nameTv;
        this.scanLayout = scanLayout;
        this.urlTv = urlTv;
        this.webLoginDescTv = webLoginDescTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
