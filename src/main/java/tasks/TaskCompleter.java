package tasks;

/**
 * The side of a task that completes it.
 */
public final class TaskCompleter {
    public final TaskState task = new TaskState();

    /**
     * Fails the task with {@code exception} unless it is already complete, then tells its
     * listeners. Returns whether this call completed it.
     */
    public boolean setException(Exception exception) {
        TaskState task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listeners.dispatch(task);
        return true;
    }
}
