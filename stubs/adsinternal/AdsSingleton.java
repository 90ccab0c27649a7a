// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Process-wide SDK state: the current request configuration.
package adsinternal;

import java.util.ArrayList;

import L0.m_2;

public final class AdsSingleton {
    private static final AdsSingleton INSTANCE = new AdsSingleton();

    private m_2 requestConfiguration = new m_2(-1, -1, "", new ArrayList<>(), 0);

    private AdsSingleton() {
    }

    public static AdsSingleton getInstance() {
        return INSTANCE;
    }

    public synchronized m_2 getRequestConfiguration() {
        return requestConfiguration;
    }

    public synchronized void setRequestConfiguration(m_2 requestConfiguration) {
        if (requestConfiguration == null) {
            throw new IllegalArgumentException("Null passed to setRequestConfiguration.");
        }
        this.requestConfiguration = requestConfiguration;
    }
}
