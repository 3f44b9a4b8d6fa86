/*
 * WebChromeClient for the in-app web page screen. It drives the activity's progress bar from load
 * progress and copies page titles into its title view. For upload requests it keeps the WebView's
 * callback on the activity and opens a system chooser for any openable file type.
 */
package app.chat.action;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.chat.base.act.WKWebViewActivity;

public final class WebChromeHandler extends WebChromeClient {
    public final WKWebViewActivity activity;

    public WebChromeHandler(WKWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Progress is 0 to 100. At 100 the bar is hidden with GONE. Below that it is made
        // VISIBLE and updated.
        if (progress > 99) {
            WKWebViewActivity.getHideProgressView(this.activity).progressBar.setVisibility(View.GONE);
            return;
        }
        WKWebViewActivity.getShowProgressView(this.activity).progressBar.setVisibility(View.VISIBLE);
        WKWebViewActivity.getProgressView(this.activity).progressBar.setProgress(progress);
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Empty titles and "about:blank" are skipped, so the title view keeps its previous text
        // for blank pages.
        if (!TextUtils.isEmpty(title) && !"about:blank".equals(title)) {
            this.activity.titleView.setText(title);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The WebView's callback is stored on the activity; the chooser's result comes back to the
        // activity under request code 101.
        this.activity.uploadCallback = valueCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        this.activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), 101);
        // Returning true tells the WebView that the app takes charge of answering the callback.
        return true;
    }
}
