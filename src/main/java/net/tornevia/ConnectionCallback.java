package net.tornevia;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.CustomTabsCallback;

/**
 * The binder that a custom-tabs session hands to the service, for it to call back on. A
 * relationship validation result is posted to the main thread as a {@link CallbackNotifier},
 * which gives the code and flag to {@code listener}; without a listener nothing is posted.
 */
public final class ConnectionCallback extends Binder implements IInterface {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
    /** onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras). */
    public static final int TRANSACTION_RELATIONSHIP_VALIDATION_RESULT = IBinder.FIRST_CALL_TRANSACTION + 5;

    public final CustomTabsCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ConnectionCallback(CustomTabsCallback listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_RELATIONSHIP_VALIDATION_RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int relation = data.readInt();
        Uri origin = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
        boolean result = data.readInt() != 0;
        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        if (listener != null) {
            handler.post(new CallbackNotifier(this, relation, origin, result, extras));
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
