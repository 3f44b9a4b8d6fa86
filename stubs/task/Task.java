// Stand-in for a pending task under a short name: completes once with a result or a failure.
package task;

public class Task {
    private boolean complete;
    private Object result;
    private Exception failure;

    public synchronized boolean isComplete() { return complete; }
    public synchronized Object getResult() { return result; }
    public synchronized Exception getException() { return failure; }

    synchronized boolean finish(Object result, Exception failure) {
        if (complete) return false;
        complete = true;
        this.result = result;
        this.failure = failure;
        notifyAll();
        return true;
    }
}
