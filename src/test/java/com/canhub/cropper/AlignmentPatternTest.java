/*
 * Compares an alignment pattern search against ZXing's own search on a real version 5 QR code. The
 * code is encoded at 135 pixels with a margin of 4. Both searches then start from each of 49
 * points on a 2-pixel grid within 6 pixels of 103 on each axis. At every point they must either
 * both fail or find exactly the same point.
 */
package com.canhub.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.detector.Detector;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alignment search lands where ZXing's own detector does on a version 5 code. */
@RunWith(RobolectricTestRunner.class)
public class AlignmentPatternTest {

    /** ZXing's detector, to reach its alignment search. */
    private static final class ZxingSearch extends Detector {
        ZxingSearch(BitMatrix image) {
            super(image);
        }

        /**
         * Calls the protected region search with an allowance factor of 4, the same factor passed
         * to the search under test.
         */
        ResultPoint find(float moduleSize, int x, int y) throws NotFoundException {
            return findAlignmentInRegion(moduleSize, x, y, 4f);
        }
    }

    @Test
    public void theAlignmentPatternOfAVersion5CodeMatchesZxing() throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.QR_VERSION, 5);
        hints.put(EncodeHintType.MARGIN, 4);
        // 37 modules and a margin of 4 on each side, 3 pixels a module: the pattern's centre is at 103.5.
        BitMatrix image = new QRCodeWriter().encode("https://127.0.0.1/group/join?code=4fa2c91e07",
                BarcodeFormat.QR_CODE, 135, 135, hints);
        ZxingSearch zxing = new ZxingSearch(image);
        CallbackAdapter search = new CallbackAdapter(image, 0);
        int found = 0;
        for (int dx = -6; dx <= 6; dx += 2) {
            for (int dy = -6; dy <= 6; dy += 2) {
                ResultPoint expected;
                try {
                    // Start points run from 97 to 109 in steps of 2 on each axis. A failure on
                    // either side is recorded as null so that the two outcomes can be compared.
                    expected = zxing.find(3f, 103 + dx, 103 + dy);
                } catch (NotFoundException e) {
                    expected = null;
                }
                ResultPoint actual;
                try {
                    actual = search.findAlignmentPattern(3f, 4f, 103 + dx, 103 + dy);
                } catch (NotFoundException e) {
                    actual = null;
                }
                String at = dx + "," + dy;
                assertEquals(at, expected == null, actual == null);
                if (expected != null) {
                    found++;
                    // The tolerance is 0, so the coordinates must match exactly.
                    assertEquals(at, expected.getX(), actual.getX(), 0f);
                    assertEquals(at, expected.getY(), actual.getY(), 0f);
                }
            }
        }
        // Guards against a pass where both searches failed everywhere and nothing was actually
        // compared.
        assertTrue(found > 0);
    }
}
