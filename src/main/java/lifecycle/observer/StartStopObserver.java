/*
 * Mirrors the lifecycle onto the StateOwner's started flag: ON_START sets it to true, ON_STOP sets
 * it to false, and other events leave it unchanged. Anything that reads the flag on that owner
 * sees the latest start or stop.
 */
package lifecycle.observer;

import state.StateOwner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that records on its owner whether it is started.
 */
public final class StartStopObserver implements LifecycleEventObserver {
    public final StateOwner owner;

    public StartStopObserver(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        StateOwner owner = this.owner;

        if (event == Lifecycle.Event.ON_START) {
            owner.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.started = false;
        }
    }
}
