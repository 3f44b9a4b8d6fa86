/*
 * Holds the web screen's three views as they are passed in, so the code that drives the page and
 * its loading bar reaches them without lookups.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.binding.base.HasRootView;

/**
 * Binding of the web view screen: a progress bar above the page.
 */
public final class WebProgressView implements HasRootView {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * Each argument is stored unchanged; nulls are not rejected.
     */
    public WebProgressView(LinearLayout root, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
