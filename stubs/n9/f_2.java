// Stand-in for a shortened library piece: something told of a view being hidden, with a reason code.
package n9;

public class f_2 {
    public int reason = -1;

    /** Records the reason the view went away. */
    public void a(int reason) {
        this.reason = reason;
    }
}
