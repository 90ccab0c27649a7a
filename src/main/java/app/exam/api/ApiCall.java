package app.exam.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.sA;

/**
 * A call queued on an API connection: it is run on the connection and reports a failure as a
 * status or an exception.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    public abstract boolean accepts(Connection connection);

    public abstract Feature[] getFeatures(Connection connection);

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException exception);

    public abstract void run(Connection connection) throws DeadObjectException;

    public abstract void attach(sA tracker, boolean flag);

    /** The status of a failed remote call: REMOTE_EXCEPTION, with the exception's class and message. */
    public static Status toStatus(RemoteException exception) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
