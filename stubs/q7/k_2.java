// Stand-in for a shortened Cast SDK piece (Cast is a service): the logger of the media client.
package q7;

public final class k_2 {
    public static final k_2 l = new k_2("RemoteMediaClient");

    /** The log tag. */
    public final String a;

    private k_2(String tag) {
        this.a = tag;
    }

    /** The message as it is logged. */
    public String d(String message) {
        return "[" + a + "] " + message;
    }
}
