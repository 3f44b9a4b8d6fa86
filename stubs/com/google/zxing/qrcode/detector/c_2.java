// Stand-in for a shortened ZXing piece: a finder pattern (a_3 is x, b is y, c its module size).
package com.google.zxing.qrcode.detector;

import com.google.zxing.ResultPoint;

public class c_2 extends ResultPoint {
    public final float a_3;
    public final float b;
    public final float c;

    public c_2(float x, float y, float moduleSize) {
        super(x, y);
        this.a_3 = x;
        this.b = y;
        this.c = moduleSize;
    }
}
