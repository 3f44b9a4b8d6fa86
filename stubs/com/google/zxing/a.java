// Stand-in for a shortened ZXing piece: a binary bitmap made by a binarizer.
package com.google.zxing;

public class a {
    public final BinaryBitmap a;

    public a(Object binarizer) {
        this.a = new BinaryBitmap((Binarizer) binarizer);
    }
}
