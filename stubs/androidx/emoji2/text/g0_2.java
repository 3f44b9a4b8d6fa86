// Stand-in for a shortened emoji2 piece: the typeface emoji span.
package androidx.emoji2.text;

public class g0_2 extends w_2 {
    public g0_2(f0_2 metadata) {
        super(metadata);
    }
}
