// Stand-in for a task executor under a short name: an executor of tasks.
package task;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
