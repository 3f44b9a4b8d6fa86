package com.chat.base.act;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;

import app.binding.base.HasRootView;
import bindings.WebProgressView;

/**
 * Shows the web page named by the intent's "url" extra inside the app.
 */
public class WKWebViewActivity extends WKBaseActivity {
    public TextView titleView;
    /** The page's pending file chooser; the chooser's result (request 101) completes it. */
    public ValueCallback<Uri[]> uploadCallback;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_webview_layout, null, false);
        return new WebProgressView((LinearLayout) view, (ProgressBar) view.findViewById(R.id.progressBar),
                (WebView) view.findViewById(R.id.webView));
    }

    @Override
    protected void setTitle(TextView titleTv) {
        this.titleView = titleTv;
    }

    @Override
    protected void initView() {
        WebView webView = ((WebProgressView) wkVBinding).webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && uploadCallback != null) {
            // A cancelled chooser answers null, which tells the page that nothing was picked.
            uploadCallback.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = ((WebProgressView) wkVBinding).webView;
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    public static WebProgressView getProgressView(WKWebViewActivity activity) {
        return (WebProgressView) activity.wkVBinding;
    }

    public static WebProgressView getShowProgressView(WKWebViewActivity activity) {
        return (WebProgressView) activity.wkVBinding;
    }

    public static WebProgressView getHideProgressView(WKWebViewActivity activity) {
        return (WebProgressView) activity.wkVBinding;
    }
}
