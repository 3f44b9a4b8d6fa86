// Stand-in for a shortened kotlinx-coroutines piece: the thread state a context's fold carries.
package kotlinx.coroutines.internal;

public final class t_2 {
}
