/*
 * Hosts a WebView in the base screen's layout and loads the intent's url extra. initView turns on
 * JavaScript, keeps navigation inside the view, sets a chrome handler and exposes a bridge to
 * scripts as WKBridge with four named handlers, then reads the chat channel before loading. The
 * more button opens a four-item popup of WebMenuClick actions, and the static helpers below act on
 * the binding that onCreate stored. uploadCallback holds a page's pending file pick until request
 * 101 returns, and back steps through the page history before the screen closes.
 */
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
import com.chat.base.entity.PopupMenuItem;

import java.util.ArrayList;

import app.chat.action.JsBridgeHandler;
import app.chat.action.WebChromeHandler;
import app.chat.action.WebMenuClick;
import app.chat.bridge.JsBridge;
import app.popup.PopupManagerHolder;

import app.binding.base.HasRootView;
import bindings.WebProgressView;

/**
 * Shows the web page named by the intent's "url" extra inside the app.
 */
public class WKWebViewActivity extends WKBaseActivity {
    /**
     * Taken from the title bar in setTitle, which the base class calls before initView.
     */
    public TextView titleView;
    /** The page's pending file chooser; the chooser's result (request 101) completes it. */
    public ValueCallback<Uri[]> uploadCallback;
    /** The chat the page was opened from (extras "channelID" and "channelType"). */
    public String channelId;
    /**
     * Set to 0 when the channelType extra is absent.
     */
    public byte channelType;

    @Override
    protected HasRootView getViewBinding() {
        // Inflated with no parent; the base class sets the root's layout params when it adds the
        // root below the title bar.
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
        // wkVBinding is the WebProgressView built in getViewBinding, stored by onCreate before
        // initView runs.
        WebView webView = ((WebProgressView) wkVBinding).webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeHandler(this));
        JsBridge bridge = new JsBridge(webView);
        bridge.register("close", new JsBridgeHandler(this, 0));
        bridge.register("authorize", new JsBridgeHandler(this, 1));
        bridge.register("getChannel", new JsBridgeHandler(this, 2));
        bridge.register("showConversation", new JsBridgeHandler(this, 3));
        // The bridge is attached before loadUrl, so the first page loaded can already call
        // WKBridge.
        webView.addJavascriptInterface(bridge, "WKBridge");
        channelId = getIntent().getStringExtra("channelID");
        channelType = getIntent().getByteExtra("channelType", (byte) 0);
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.moreTv).setOnClickListener(v -> {
            // The item list is rebuilt on each tap.
            ArrayList<PopupMenuItem> items = new ArrayList<>();
            items.add(new PopupMenuItem(getString(R.string.web_refresh), 0, new WebMenuClick(this, 0)));
            items.add(new PopupMenuItem(getString(R.string.web_copy_url), 0, new WebMenuClick(this, 1)));
            items.add(new PopupMenuItem(getString(R.string.web_open_browser), 0, new WebMenuClick(this, 2)));
            items.add(new PopupMenuItem(getString(R.string.web_close), 0, new WebMenuClick(this, 3)));
            PopupManagerHolder.instance.showPopupMenu(v, items);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or no pending callback, pass through untouched.
        if (requestCode == 101 && uploadCallback != null) {
            // A cancelled chooser answers null, which tells the page that nothing was picked.
            uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            // Cleared so that one pick answers the page only once.
            uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = ((WebProgressView) wkVBinding).webView;
        // Back walks the page history first; the screen closes only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * This getter and the two below all return the same binding cast to WebProgressView.
     */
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
    public static void reloadPage(WKWebViewActivity activity) {
        ((WebProgressView) activity.wkVBinding).webView.reload();
    }

    /** Menu item 2: copies the page's address. */
    public static void copyPageUrl(WKWebViewActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // Copies the view's current URL under the clip label url.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", ((WebProgressView) activity.wkVBinding).webView.getUrl()));
        activity.showToast(R.string.copied);
    }

    /** Menu item 3: opens the page in the browser. */
    public static void openInBrowser(WKWebViewActivity activity) {
        String url = ((WebProgressView) activity.wkVBinding).webView.getUrl();
        // With no current URL nothing opens; otherwise the system picks an app for ACTION_VIEW.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Any other menu item closes the page. */
    public static void closePage(WKWebViewActivity activity) {
        activity.finish();
    }
}
