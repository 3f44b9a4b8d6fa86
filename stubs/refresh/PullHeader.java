// Stand-in for a refresh layout's header (a library piece): a header that follows how far it has been pulled.
package refresh;

public class PullHeader {
    public float percent;

    /** Records the pull ratio of the header. */
    public static void recordPull(PullHeader header, float percent) {
        header.percent = percent;
    }
}
