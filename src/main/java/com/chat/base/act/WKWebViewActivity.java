package com.chat.base.act;

import android.content.ClipData;
import android.content.ClipboardManager;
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
    /** The chat the page was opened from (extras "channelID" and "channelType"). */
    public String channelId;
    public byte channelType;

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
        channelId = getIntent().getStringExtra("channelID");
        channelType = getIntent().getByteExtra("channelType", (byte) 0);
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

    /** Menu item 1: loads the page again. */
    public static void handleFirstMenuItem(WKWebViewActivity activity) {
        ((WebProgressView) activity.wkVBinding).webView.reload();
    }

    /** Menu item 2: copies the page's address. */
    public static void handleSecondMenuItem(WKWebViewActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", ((WebProgressView) activity.wkVBinding).webView.getUrl()));
        activity.showToast(R.string.copied);
    }

    /** Menu item 3: opens the page in the browser. */
    public static void handleThirdMenuItem(WKWebViewActivity activity) {
        String url = ((WebProgressView) activity.wkVBinding).webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Any other menu item closes the page. */
    public static void handleOtherMenuItem(WKWebViewActivity activity) {
        activity.finish();
    }
}
