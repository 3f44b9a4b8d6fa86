package app.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.base.ui.components.BottomSheet;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A loaded image goes to the app's "parse_qrcode" handler, which offers the QR entry only for a code. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeImageTargetTest {

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        return bitmap;
    }

    @Test
    public void aQrImageShowsTheRecogniseEntryAndKeepsTheImage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(com.chat.uikit.chat.search.image.SearchWithImgActivity.class).setup().get();
        Bitmap[] kept = new Bitmap[1];
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(activity);
        cell.setVisibility(View.GONE);

        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new QrCodeImageTarget(activity, kept, cell).onResourceReady(plain, null);
        ShadowLooper.idleMainLooper();
        assertNull(kept[0]);
        assertEquals(View.GONE, cell.getVisibility());

        Bitmap code = qr("https://127.0.0.1/join?g=1");
        new QrCodeImageTarget(activity, kept, cell).onResourceReady(code, null);
        ShadowLooper.idleMainLooper();
        assertSame(code, kept[0]);
        assertEquals(View.VISIBLE, cell.getVisibility());
    }
}
