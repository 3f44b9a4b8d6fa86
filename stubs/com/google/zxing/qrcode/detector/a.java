// Stand-in for a shortened ZXing piece: an alignment pattern (a point with its estimated module size).
package com.google.zxing.qrcode.detector;

import com.google.zxing.ResultPoint;

public class a extends ResultPoint {
    public final float c;

    public a(float x, float y, float moduleSize) {
        super(x, y);
        this.c = moduleSize;
    }

    /** Whether the pattern lies about here with about this module size. */
    public boolean a(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float diff = Math.abs(moduleSize - c);
            return diff <= 1.0f || diff <= c;
        }
        return false;
    }
}
