// Stand-in for a library widget piece: something told of a view being hidden, with a reason code.
package widget;

public class ViewHideCallback {
    public int reason = -1;

    /** Records the reason the view went away. */
    public void onHidden(int reason) {
        this.reason = reason;
    }
}
