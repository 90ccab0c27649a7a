// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The SDK's log.
package logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void e(String message, Throwable t) {
        error(message, t);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
