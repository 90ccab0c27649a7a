package workdata;

/**
 * Names shared by the typed work data values.
 */
public final class DataValues {
    /** The log tag of the work data values. */
    public static final String label = "WM-Data";

    private DataValues() {
    }
}
