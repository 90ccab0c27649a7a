package lifecycle.observer;

import state.StateOwner;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that provides its state owner.
 */
public interface StateHolder extends LifecycleOwner {
    /**
     * Exposes the StateOwner whose started flag StartStopObserver maintains.
     */
    StateOwner getOwner();
}
