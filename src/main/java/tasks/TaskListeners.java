package tasks;

import java.util.ArrayDeque;

/**
 * The listeners waiting for a task; each is told once, when the task is complete.
 */
public final class TaskListeners {
    /** Told when the task it waits for is complete. */
    public interface Listener {
        void onComplete(TaskState task);
    }

    private final ArrayDeque<Listener> queue = new ArrayDeque<>();

    public void add(Listener listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    /** Tells and drops every listener waiting now. */
    public void dispatch(TaskState task) {
        while (true) {
            Listener listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
