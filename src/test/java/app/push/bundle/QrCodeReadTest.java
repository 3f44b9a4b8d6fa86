/*
 * Builds QR bitmaps with ActionDispatcher kind 0 and dispatches them as an ImageResult under
 * "parse_qrcode", using AppModulesActivity as the host screen. A decoded web address must start
 * WKWebViewActivity with the address in the "url" extra. Any other decoded text must appear as a
 * toast. A blank image must decode to null through AppUtils.decodeQrBitmap and then start no
 * activity and show no toast.
 */
package app.push.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.forward.ImageResult;
import app.dispatch.ActionDispatcher;

import com.chat.base.act.WKWebViewActivity;
import com.chat.uikit.setting.AppModulesActivity;

import event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * A QR image handed on as "parse_qrcode" (registered by the application) is decoded: a web address
 * opens the web page screen, other text is shown, an image without a code does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeReadTest {

    /**
     * Kind 0 encodes the text into a QR bitmap.
     */
    private static Bitmap qr(String text) {
        return (Bitmap) new ActionDispatcher(0).invoke(text);
    }

    @Test
    public void aDecodedAddressOpensTheWebPageAndOtherTextIsShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppModulesActivity.class).setup().get();

        EventDispatcher.instance.dispatch(new ImageResult(activity, qr("https://example.test/join?g=1"), true, null), "parse_qrcode");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WKWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The decoded address is passed on unchanged.
        assertEquals("https://example.test/join?g=1", started.getStringExtra("url"));

        EventDispatcher.instance.dispatch(new ImageResult(activity, qr("群 g1"), true, null), "parse_qrcode");
        // Decoded text that is not a web address is shown as is.
        assertEquals("群 g1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageWithoutACodeDecodesToNothing() {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A plain white image holds no code to find.
        blank.eraseColor(Color.WHITE);
        assertNull(AppUtils.decodeQrBitmap(blank));
        AppCompatActivity activity = Robolectric.buildActivity(AppModulesActivity.class).setup().get();
        // Toasts from earlier tests are cleared, so null below proves this dispatch showed none.
        ShadowToast.reset();
        EventDispatcher.instance.dispatch(new ImageResult(activity, blank, true, null), "parse_qrcode");
        // Nothing is started for an image without a code.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
