// Stand-in for a shortened multidex piece: a zip file's central directory (offset a, size b).
package androidx.multidex;

public class d_2 {
    public long a;
    public long b;
}
