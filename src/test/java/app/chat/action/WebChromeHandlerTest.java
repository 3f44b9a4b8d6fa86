package app.chat.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import bindings.WebProgressView;

import com.chat.base.act.WKWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebChromeHandlerTest {

    @Test
    public void progressTitleAndFileChooserReachTheWebScreen() {
        WKWebViewActivity activity = Robolectric.buildActivity(WKWebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/page.html")).setup().get();
        WebChromeHandler handler = new WebChromeHandler(activity);
        WebView web = new WebView(activity);
        WebProgressView progress = (WebProgressView) WKWebViewActivity.getProgressView(activity);

        handler.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.progressBar.getVisibility());
        assertEquals(40, progress.progressBar.getProgress());
        handler.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.progressBar.getVisibility());

        handler.onReceivedTitle(web, "Agreement");
        handler.onReceivedTitle(web, "about:blank");
        handler.onReceivedTitle(web, "");
        assertEquals("Agreement", activity.titleView.getText().toString());

        assertTrue(handler.onShowFileChooser(web, value -> { }, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    }
}
