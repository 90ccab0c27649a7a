/*
 * Checks how TaskApiCallback, run on a Connection, completes a TaskCompleter's task: with false on
 * success, and with an exception when taking a registration out of the connection fails.
 */
package app.exam.api;

import static org.junit.Assert.*;

import android.os.*;
import com.google.android.gms.common.api.ApiException;
import java.util.*;
import org.junit.Test;
import tasks.TaskCompleter;

public class TaskApiCallbackTest {
    private final TaskCompleter completer = new TaskCompleter();

    // Runs the callback on registrations that throw failure, as a remote unregistration may.
    private static void runFailing(TaskCompleter completer, Exception failure) throws DeadObjectException {
        // Only remove is overridden, so the failure surfaces exactly where the callback takes its
        // registration out of the map.
        new TaskApiCallback(completer).run(new Connection(new HashMap() {
            @Override
            public Object remove(Object key) {
                return TaskApiCallbackTest.<RuntimeException>raise(failure);
            }
        }));
    }

    /**
     * Throws a checked exception such as RemoteException without declaring it, since E is inferred
     * as RuntimeException at the call.
     */
    private static <E extends Exception> Object raise(Exception failure) throws E {
        throw (E) failure;
    }

    @Test
    public void runCompletesTheTaskWithFalseOnceAndTellsItsListeners() throws DeadObjectException {
        List<Object> told = new ArrayList<>();
        completer.task.addListener(task -> told.add(task.result));
        new TaskApiCallback(completer).run(new Connection());
        assertEquals(Arrays.asList(Boolean.FALSE), told);

        // A task that already failed keeps its first exception; the callback's false result does
        // not replace it.
        TaskCompleter failed = new TaskCompleter();
        Exception first = new Exception();
        failed.setException(first);
        new TaskApiCallback(failed).run(new Connection());
        assertSame(first, failed.task.exception);
        assertNull(failed.task.result);
    }

    @Test
    public void aRemoteExceptionFailsTheTaskWithItsStatusAndADeadObjectIsThrownAgain() throws DeadObjectException {
        runFailing(completer, new RemoteException("gone"));
        ApiException failure = (ApiException) completer.task.exception;
        // A RemoteException becomes an ApiException whose status message is the exception's simple
        // class name, a colon and its own message.
        assertEquals(19, failure.getStatusCode());
        assertEquals("RemoteException: gone", failure.getStatusMessage());
        TaskCompleter other = new TaskCompleter();
        DeadObjectException dead = new DeadObjectException("dead");
        // A DeadObjectException also fails the task, but it is thrown again, and the caller gets
        // the very same object.
        assertSame(dead, assertThrows(DeadObjectException.class, () -> runFailing(other, dead)));
        assertEquals("DeadObjectException: dead", ((ApiException) other.task.exception).getStatusMessage());
    }

    @Test
    public void aRuntimeExceptionFailsTheTaskAsItIs() throws DeadObjectException {
        IllegalStateException broken = new IllegalStateException();
        runFailing(completer, broken);
        assertSame(broken, completer.task.exception);
    }
}
