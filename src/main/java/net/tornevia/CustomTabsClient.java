/*
 * Opens a custom tabs session over a bound service. newSession wraps the caller's callback in a
 * ConnectionCallback and sends it to the remote service as a binder. It returns a session sharing
 * the binder, wrapper and component name only when the service replies with a non-zero int; a zero
 * reply or a RemoteException yields null.
 */
package net.tornevia;

import session.CustomTabsSession;

import service.ServiceBinder;
import service.ServiceProxy;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.CustomTabsCallback;

public final class CustomTabsClient {
    public final ServiceBinder binder;
    public final ComponentName componentName;

    public CustomTabsClient(ServiceBinder binder, ComponentName componentName) {
        this.binder = binder;
        this.componentName = componentName;
    }

    public final CustomTabsSession newSession(CustomTabsCallback callback) {
        ConnectionCallback connectionCallback = new ConnectionCallback(callback);
        ServiceBinder serviceBinder = this.binder;
        boolean success = false;
        try {
            ServiceProxy proxy = (ServiceProxy) serviceBinder;

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token must match the service's interface descriptor or the remote side
                // rejects the call.
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(connectionCallback);
                // Transaction 3; a non-zero reply means the session was accepted.
                proxy.remote.transact(3, data, reply, 0);
                // Rethrows any exception the service reported before the result int is read.
                reply.readException();
                success = 0 != reply.readInt();
            } finally {
                // Parcels go back to the pool in finally, even when the call fails.
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            success = false;
        }

        if (success) {
            return new CustomTabsSession(serviceBinder, connectionCallback, componentName);
        }
        return null;
    }
}
