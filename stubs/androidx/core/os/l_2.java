// Stand-in for a shortened core piece: the trace helper's static state.
package androidx.core.os;

public final class l_2 {
    public static int a;
}
