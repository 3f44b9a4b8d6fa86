// Stand-in for a shortened ZXing piece: a QR code's module matrix.
package com.google.zxing.qrcode.encoder;

public class i_2 {
    public final int a;
    public final int b;
    public final byte[][] c;

    public i_2(int width, int height) {
        this.a = width;
        this.b = height;
        this.c = new byte[height][width];
    }
}
