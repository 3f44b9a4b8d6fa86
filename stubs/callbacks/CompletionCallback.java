// Stand-in for a CameraX piece under a short name (the camera is a device): the callback of a future's success or failure.
package callbacks;

public interface CompletionCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
