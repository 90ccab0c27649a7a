/*
 * Tests CustomTabsClient.newSession against fake Binder services. The fake captures the callback
 * binder the client sends and replies with an accept flag. An accepted session forwards a
 * relationship validation result to the listener on the main looper. A refused session, or one
 * whose service throws, returns null.
 */
package net.tornevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import com.google.android.gms.internal.ads.CustomTabsCallback;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.ServiceProxy;
import session.CustomTabsSession;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsClientTest {
    /**
     * Set by the fake service during newSession, then compared with the session's own callback.
     */
    private IBinder callback;

    // A custom-tabs service that accepts or refuses every new session.
    private Binder service(boolean accept) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Any transaction code other than 3 fails the test.
                assertEquals(3, code);
                // Throws SecurityException if the parcel's interface token differs.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                callback = data.readStrongBinder();
                // The no-exception header must come before the result so the proxy can read the
                // reply. The int that follows is the accept flag, 1 or 0.
                reply.writeNoException();
                reply.writeInt(accept ? 1 : 0);
                return true;
            }
        };
    }

    private static CustomTabsSession newSession(IBinder service, CustomTabsCallback listener) {
        return new CustomTabsClient(new ServiceProxy(service), null).newSession(listener);
    }

    @Test
    public void anAcceptedSessionCallsBackTheListener() throws RemoteException {
        List<Object> told = new ArrayList<>();
        CustomTabsSession session = newSession(service(true), new CustomTabsCallback() {
            @Override
            public void onRelationshipValidationResult(int relation, boolean result) {
                told.addAll(Arrays.asList(relation, result));
            }
        });
        assertSame(session.callback, callback);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(ConnectionCallback.DESCRIPTOR);
        for (int value : new int[]{2, 0, 1, 0}) { // relation 2, no origin, result true, no extras
            data.writeInt(value);
        }
        // A one-way call with no reply parcel.
        callback.transact(ConnectionCallback.TRANSACTION_RELATIONSHIP_VALIDATION_RESULT, data, null, IBinder.FLAG_ONEWAY);
        // Delivery is posted to the main looper, so the listener has not run yet.
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, true), told);
    }

    @Test
    public void newSessionIsNullWhenRefusedOrOnRemoteException() {
        assertNull(newSession(service(false), new CustomTabsCallback()));
        // DeadObjectException is a RemoteException, and newSession turns it into null.
        assertNull(newSession(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        }, new CustomTabsCallback()));
    }
}
