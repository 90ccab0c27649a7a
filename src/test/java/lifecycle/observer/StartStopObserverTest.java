/*
 * Checks that StartStopObserver marks its StateOwner as started from ON_START until ON_STOP.
 */
package lifecycle.observer;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle.Event;
import org.junit.Test;
import state.StateOwner;

public class StartStopObserverTest {
    @Test
    public void ownerIsStartedFromStartToStop() {
        StateOwner owner = new StateOwner();
        StartStopObserver observer = new StartStopObserver(owner);
        observer.onStateChanged(null, Event.ON_START);
        assertTrue(owner.started);
        // ON_PAUSE keeps started true; only ON_STOP clears it.
        observer.onStateChanged(null, Event.ON_PAUSE);
        assertTrue(owner.started);
        observer.onStateChanged(null, Event.ON_STOP);
        assertFalse(owner.started);
    }
}
