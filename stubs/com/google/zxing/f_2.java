// Stand-in for a shortened ZXing piece: a luminance source over ARGB pixels, row by row.
package com.google.zxing;

public class f_2 extends c_2 {
    private final RGBLuminanceSource source;

    public f_2(int width, int height, int[] pixels) {
        super(width, height);
        this.source = new RGBLuminanceSource(width, height, pixels);
    }

    @Override public byte[] getRow(int y, byte[] row) { return source.getRow(y, row); }
    @Override public byte[] getMatrix() { return source.getMatrix(); }
}
