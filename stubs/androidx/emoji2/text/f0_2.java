// Stand-in for a shortened emoji2 piece: one emoji's metadata (c holds its flags).
package androidx.emoji2.text;

public class f0_2 {
    public int c;
}
