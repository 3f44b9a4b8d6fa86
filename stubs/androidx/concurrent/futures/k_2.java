// Stand-in for a shortened androidx.concurrent piece: attaches a completer, returning a label of the future.
package androidx.concurrent.futures;

public interface k_2 {
    Object m(j_2 completer);
}
