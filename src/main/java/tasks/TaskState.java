package tasks;

/**
 * A task that completes once, with a result or an exception. {@code complete}, {@code result} and
 * {@code exception} are set under {@code lock}; the listeners are told after.
 */
public final class TaskState {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final TaskListeners listeners = new TaskListeners();

    /** Adds a listener; when the task is already complete it is told at once. */
    public void addListener(TaskListeners.Listener listener) {
        listeners.add(listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }
}
