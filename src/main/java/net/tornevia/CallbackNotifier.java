/*
 * Runnable that, when run, passes a result code and a success flag to the listener of a
 * ConnectionCallback. The uri and extras given to the constructor are not kept.
 */
package net.tornevia;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.CustomTabsCallback;

/**
 * Passes a result code and flag on to the callback's listener.
 */
public final class CallbackNotifier implements Runnable {
    public final ConnectionCallback callback;
    public final int resultCode;
    public final boolean success;

    public CallbackNotifier(ConnectionCallback callback, int resultCode, Uri uri, boolean success, Bundle extras) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.success = success;
    }

    @Override
    public final void run() {
        callback.listener.onRelationshipValidationResult(resultCode, success);
    }
}
