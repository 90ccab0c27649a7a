package playback.core;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * A failed call, carrying the status that it failed with.
 */
public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
