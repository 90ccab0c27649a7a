package session;

import android.content.ComponentName;

import net.tornevia.ConnectionCallback;

import service.ServiceBinder;

/**
 * A session that a custom-tabs service accepted: the service, the callback binder it calls back on,
 * and the service's component.
 */
public final class CustomTabsSession {
    public final ServiceBinder service;
    public final ConnectionCallback callback;
    public final ComponentName componentName;

    public CustomTabsSession(ServiceBinder service, ConnectionCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
