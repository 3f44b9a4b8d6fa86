// Stand-in for ZXing's Reed-Solomon field constants piece: the QR code field GF(256), x^8 + x^4 + x^3 + x^2 + 1.
package com.google.zxing.common.reedsolomon;

public final class GaloisFields {
    public static final GaloisField DEFAULT_FIELD = new GaloisField(0x011D, 256, 0);

    private GaloisFields() {
    }
}
