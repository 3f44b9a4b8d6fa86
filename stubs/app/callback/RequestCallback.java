// Stand-in for a library piece: a callback told of a request's success (with its text) or its failure.
package app.callback;

public interface RequestCallback {
    void onSucceeded(String result);

    void onFailed();
}
