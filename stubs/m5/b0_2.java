// Stand-in for a shortened refresh-header piece: a header that follows how far it has been pulled.
package m5;

public class b0_2 {
    public float percent;

    /** Records the pull ratio of the header. */
    public static void a(b0_2 header, float percent) {
        header.percent = percent;
    }
}
