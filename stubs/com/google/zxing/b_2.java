// Stand-in for a shortened ZXing piece: a source that inverts another (light codes on a dark ground).
package com.google.zxing;

public class b_2 extends c_2 {
    private final LuminanceSource inverted;

    public b_2(c_2 source) {
        super(source.getWidth(), source.getHeight());
        this.inverted = source.invert();
    }

    @Override public byte[] getRow(int y, byte[] row) { return inverted.getRow(y, row); }
    @Override public byte[] getMatrix() { return inverted.getMatrix(); }
}
