package service;

import android.os.IBinder;

/**
 * A custom-tabs service in another process, reached through its binder {@code remote}.
 */
public final class ServiceProxy implements ServiceBinder {
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
