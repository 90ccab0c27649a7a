package app.exam.api;

import java.util.HashMap;
import java.util.Map;

/**
 * One API connection, with the listener registrations made on it, by listener key.
 */
public final class Connection {
    public final Map registrations;

    public Connection() {
        this(new HashMap());
    }

    public Connection(Map registrations) {
        this.registrations = registrations;
    }
}
