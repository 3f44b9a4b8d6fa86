// Stand-in for the Cast SDK's API client (Cast is a service): runs a built remote call against itself and hands back its task.
package cast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.CallOrSettleStep;

import w7.l_2;

public class CastApi {
    /** Runs call (built by CallOrSettleStep; its call is the remote call) and returns the task it completes. */
    @SuppressWarnings("unchecked")
    public Task<Object> c(int method, CallOrSettleStep call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            ((l_2<Object, Object>) call.call).accept(this, source);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
