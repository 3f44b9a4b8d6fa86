/*
 * Exercises WKWebViewActivity on Robolectric through its JavaScript bridge, its WebChromeClient
 * and its more-menu. web builds the activity for a fixed page with chat channel g1 of type 2. call
 * invokes the WKBridge interface the activity registers, idles the main looper and parses the last
 * evaluated script into [id, reply]. The authorisation test needs AppContextHolder, a running
 * AppServer and trampoline IO. tearDown stops any server and resets RxJavaPlugins after each test.
 */
package com.chat.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.chat.bridge.JsBridge;
import app.chat.prompt.AuthPromptHolder;
import app.popup.PopupManagerHolder;
import app.popup.PopupKeyTouchLayout;
import appcontext.AppContextHolder;
import appserver.AppServer;
import bindings.WebProgressView;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.chat.ChatActivity;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.LoggedInServer;

@RunWith(RobolectricTestRunner.class)
public class WKWebViewActivityTest {
    /**
     * Set only by the test that needs a server and null otherwise, which is why tearDown checks
     * it.
     */
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    private static WKWebViewActivity web() {
        // The channel type is put as a byte, (byte) 2, and the page's getChannel reply reports it
        // as the number 2.
        return Robolectric.buildActivity(WKWebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1/page.html")
                .putExtra("channelID", "g1").putExtra("channelType", (byte) 2)).setup().get();
    }

    private static WebView webView(WKWebViewActivity activity) {
        return ((WebProgressView) activity.wkVBinding).webView;
    }

    /** The page calls window.WKBridge.call(name, data, id); the reply the page gets, as [id, reply]. */
    private static JSONArray call(WKWebViewActivity activity, String name, String data) throws Exception {
        JsBridge bridge = (JsBridge) shadowOf(webView(activity)).getJavascriptInterface("WKBridge");
        bridge.call(name, data, "7");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        // The reply script is taken to be a call whose last '(' opens its arguments, for example
        // f("7","{...}"). The text between that '(' and the final character is wrapped in brackets
        // and parsed as a JSON array whose second element is itself a JSON string. Returns null
        // when no script was evaluated.
        return js == null ? null : new JSONArray("[" + js.substring(js.lastIndexOf('(') + 1, js.length() - 1) + "]");
    }

    @Test
    public void thePageAsksItsChatOpensAnotherAndCloses() throws Exception {
        WKWebViewActivity activity = web();
        JSONArray reply = call(activity, "getChannel", "{}");
        assertEquals("7", reply.getString(0));
        JSONObject channel = new JSONObject(reply.getString(1));
        assertEquals("g1", channel.getString("channelID"));
        assertEquals(2, channel.getInt("channelType"));

        // An authorisation asked with no data, or with data that is not JSON, asks nothing.
        call(activity, "authorize", "not json");
        call(activity, "authorize", null);
        call(activity, "showConversation", "not json");
        // None of the three malformed calls starts an activity or closes the page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The page's snake_case channel_id becomes the chat intent's channelId extra, and the web
        // page finishes once the chat opens.
        call(activity, "showConversation", "{\"channel_id\":\"u2\",\"channel_type\":1}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("channelId"));
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        WKWebViewActivity closing = web();
        call(closing, "close", null);
        assertTrue(closing.isFinishing());
    }

    @Test
    public void thePageGetsTheAuthorisationCodeOnceTheUserAgrees() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        JsonObject app = new JsonObject();
        app.addProperty("app_id", "a1");
        app.addProperty("app_name", "Notes");
        server.apps.put("a1", app);
        WKWebViewActivity activity = web();

        // An unknown app id, a9, gets the server's error as a toast and no reply to the page.
        call(activity, "authorize", "{\"app_id\":\"a9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no app a9", ShadowToast.getTextOfLatestToast());

        // Null here: a known app shows a prompt first, and no script has reached the page yet.
        assertNull(call(activity, "authorize", "{\"app_id\":\"a1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        AuthPromptHolder prompt = (AuthPromptHolder) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Agreeing makes the server issue a code, which server.authCodes maps to app and user as
        // "a1/u1"; the page then receives that code.
        prompt.authorizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        JSONArray reply = new JSONArray("[" + js.substring(js.lastIndexOf('(') + 1, js.length() - 1) + "]");
        String code = new JSONObject(reply.getString(1)).getString("code");
        assertEquals("a1/u1", server.authCodes.get(code));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void progressTitleAndAPickedFileReachThePage() {
        WKWebViewActivity activity = web();
        WebView web = webView(activity);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        WebProgressView progress = (WebProgressView) activity.wkVBinding;
        // At 40 the bar shows with progress 40; at 100 it hides.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.progressBar.getVisibility());
        assertEquals(40, progress.progressBar.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.progressBar.getVisibility());
        chrome.onReceivedTitle(web, "Agreement");
        // The about:blank title is ignored, so the earlier "Agreement" stays in the title view.
        chrome.onReceivedTitle(web, "about:blank");
        assertEquals("Agreement", activity.titleView.getText().toString());

        List<Uri[]> picked = new ArrayList<>();
        // onShowFileChooser returns true to take over the callback. The chooser starts for result
        // with request code 101, and the picked Uri reaches the callback as a one-element array.
        assertTrue(chrome.onShowFileChooser(web, picked::add, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/a.txt")));
        assertEquals("file:///tmp/a.txt", picked.get(0)[0].toString());
    }

    @Test
    public void theMenuReloadsCopiesOpensAndCloses() {
        WKWebViewActivity activity = web();
        View more = activity.findViewById(R.id.moreTv);
        more.performClick();
        // The popup's rows are reload, copy link, open in browser and close, at indexes 0 to 3, as
        // the clicks below show.
        LinearLayout rows = ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout;
        assertEquals(4, rows.getChildCount());
        // The entries fade in as the menu opens, down to the last, "关闭".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 4; i++) assertEquals(1f, rows.getChildAt(i).getAlpha(), 0f);
        rows.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/page.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Choosing an entry dismisses the menu and clears the holder's popup, so each later step
        // clicks more again first.
        assertNull(PopupManagerHolder.instance.popup);

        more.performClick();
        ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout.getChildAt(2).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/page.html", view.getDataString());
        more.performClick();
        ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout.getChildAt(0).performClick();
        // Reloads are counted on the shadow WebView; exactly one is expected.
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
        more.performClick();
        ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout.getChildAt(3).performClick();
        assertTrue(activity.isFinishing());
    }
}
