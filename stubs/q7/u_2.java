// Stand-in for a shortened Cast SDK piece (Cast is a service): the result of a media request (its status and kind).
package q7;

import com.google.android.gms.common.api.Status;

public final class u_2 {
    public final Status a;
    public final int b;

    public u_2(Status status, int kind) {
        this.a = status;
        this.b = kind;
    }
}
