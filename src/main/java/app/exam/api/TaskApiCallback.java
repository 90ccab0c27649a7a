/*
 * An ApiCall that completes the task held by a TaskCompleter. run calls completeTask and turns its
 * failures into task errors. A RemoteException becomes a StatusException through onFailure, a
 * RuntimeException is set directly, and a DeadObjectException is recorded and then rethrown.
 * completeTask stores Boolean.FALSE as the task result and notifies the task's listeners.
 */
package app.exam.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.sA;

import com.google.android.gms.common.Feature;
import playback.core.StatusException;
import tasks.TaskCompleter;
import tasks.TaskState;
import util.ResourceUtils;

public final class TaskApiCallback extends ApiCall {
    public final TaskCompleter completer;

    public TaskApiCallback(TaskCompleter completer) {
        super(4);
        this.completer = completer;
    }

    @Override
    public final boolean accepts(Connection request) {
        ResourceUtils.check(request.registrations.get(null));
        return false;
    }

    @Override
    public final Feature[] getFeatures(Connection request) {
        ResourceUtils.check(request.registrations.get(null));
        return null;
    }

    @Override
    public final void onFailure(Status status) {
        StatusException result = new StatusException(status);
        completer.setException(result);
    }

    @Override
    public final void onException(RuntimeException exception) {
        completer.setException(exception);
    }

    @Override
    public final void run(Connection request) throws DeadObjectException {
        try {
            completeTask(request);
        } catch (DeadObjectException e) {
            // The failure is stored on the task before rethrowing, so both the task and the caller
            // learn that the connection died.
            onFailure(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            // Any other remote error stops here: the task holds the failure and run returns
            // normally.
            onFailure(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public final void attach(sA source, boolean flag) {
    }

    public final void completeTask(Connection request) throws RemoteException {
        ResourceUtils.check(request.registrations.remove(null));
        TaskCompleter completer = this.completer;
        TaskState task = completer.task;
        Boolean bool = Boolean.FALSE;
        Object lock;
        lock = task.lock;
        // Complete is checked and set under the task lock, so only the first completion stores a
        // result; any later call returns without touching the result or the listeners.
        synchronized (lock){
            boolean done = task.complete;
            if (done) {
                return;
            } else {
                task.complete = true;
                task.result = bool;
            }
        }

        // Listeners are dispatched once, outside the lock, by the call that marked the task
        // complete.
        task.listeners.dispatch(task);
    }
}
