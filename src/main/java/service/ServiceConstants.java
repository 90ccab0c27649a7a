package service;

/**
 * Constants of the custom-tabs service calls.
 */
public final class ServiceConstants {
    /** Read when the remote side does not know a transaction; nothing else depends on it. */
    public static int fallbackCode;

    private ServiceConstants() {
    }
}
