// Stand-in for a task completion source under a short name: completes its task.
package task;

public class CompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        if (!task.finish(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception failure) {
        if (!task.finish(null, failure)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(Object result) { return task.finish(result, null); }
    public boolean trySetException(Exception failure) { return task.finish(null, failure); }
}
