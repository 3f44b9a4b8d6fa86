// Stand-in for a shortened ZXing piece: a luminance source that the decoder reads rows and the matrix from.
package com.google.zxing;

public abstract class c_2 extends LuminanceSource {
    protected c_2(int width, int height) {
        super(width, height);
    }
}
