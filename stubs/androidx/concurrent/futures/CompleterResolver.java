// Stand-in for a shortened androidx.concurrent piece: attaches a completer, returning a label of the future.
package androidx.concurrent.futures;

public interface CompleterResolver {
    Object attachCompleter(FutureCompleter completer);
}
