// Stand-in for a shortened ZXing piece: a bit matrix (its width, height and bits) over ZXing's BitMatrix.
package y9;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    private final BitMatrix bits;
    /** Width and height. */
    public final int a;
    public final int b;

    public b_2(BitMatrix bits) {
        this.bits = bits;
        this.a = bits.getWidth();
        this.b = bits.getHeight();
    }

    /** Whether the bit at column x, row y is set (black). */
    public boolean b(int x, int y) {
        return bits.get(x, y);
    }
}
