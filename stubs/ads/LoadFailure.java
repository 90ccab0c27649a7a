// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Why an ad failed to load: a code and a message (never null).
package ads;

public final class LoadFailure {
    /** No ad to show. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
