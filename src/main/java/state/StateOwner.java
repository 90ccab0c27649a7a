package state;

/**
 * Owns state that may only be used while its lifecycle is started; {@code started} tells whether
 * it is.
 */
public class StateOwner {
    public boolean started;
}
