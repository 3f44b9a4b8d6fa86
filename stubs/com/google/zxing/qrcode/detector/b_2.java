// Stand-in for a shortened ZXing piece: the alignment pattern finder's state (area c,d,e,f; candidates b) and its checks.
package com.google.zxing.qrcode.detector;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final y9.b_2 a;
    public final List<a> b = new ArrayList<>(5);
    public final int c, d, e, f;
    public final float g;

    public b_2(y9.b_2 image, int startX, int startY, int width, int height, float moduleSize) {
        this.a = image;
        this.c = startX;
        this.d = startY;
        this.e = width;
        this.f = height;
        this.g = moduleSize;
    }

    /** Whether the white/black/white run counts each come within half a module of the module size. */
    public boolean a(int[] stateCount) {
        float maxVariance = g / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(g - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a candidate ending at column j of row i, and across it vertically in the image.
     * A candidate seen before at about the same place is confirmed and returned; a new one is kept.
     */
    public a b(int i, int j, int[] stateCount) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = (j - stateCount[2]) - stateCount[1] / 2.0f;
        float centerI = crossCheckVertical(a, i, (int) centerJ, 2 * stateCount[1], total);
        if (Float.isNaN(centerI)) {
            return null;
        }
        float moduleSize = total / 3.0f;
        for (a center : b) {
            if (center.a(moduleSize, centerI, centerJ)) {
                return new a((center.getX() + centerJ) / 2.0f, (center.getY() + centerI) / 2.0f,
                        (center.c + moduleSize) / 2.0f);
            }
        }
        b.add(new a(centerJ, centerI, moduleSize));
        return null;
    }

    private float crossCheckVertical(y9.b_2 image, int startI, int centerJ, int maxCount, int originalTotal) {
        int maxI = image.b;
        int[] counts = new int[3];
        int i = startI;
        while (i >= 0 && image.b(centerJ, i) && counts[1] <= maxCount) { counts[1]++; i--; }
        if (i < 0 || counts[1] > maxCount) return Float.NaN;
        while (i >= 0 && !image.b(centerJ, i) && counts[0] <= maxCount) { counts[0]++; i--; }
        if (counts[0] > maxCount) return Float.NaN;
        i = startI + 1;
        while (i < maxI && image.b(centerJ, i) && counts[1] <= maxCount) { counts[1]++; i++; }
        if (i == maxI || counts[1] > maxCount) return Float.NaN;
        while (i < maxI && !image.b(centerJ, i) && counts[2] <= maxCount) { counts[2]++; i++; }
        if (counts[2] > maxCount) return Float.NaN;
        int total = counts[0] + counts[1] + counts[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal || !a(counts)) return Float.NaN;
        return (i - counts[2]) - counts[1] / 2.0f;
    }
}
