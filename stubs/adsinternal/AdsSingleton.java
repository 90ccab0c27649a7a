// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Process-wide SDK state: the current request configuration.
package adsinternal;

import java.util.ArrayList;

import com.google.android.gms.ads.RequestConfiguration;

public final class AdsSingleton {
    private static final AdsSingleton INSTANCE = new AdsSingleton();

    private RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, "", new ArrayList<>(), 0);

    private AdsSingleton() {
    }

    public static AdsSingleton getInstance() {
        return INSTANCE;
    }

    public synchronized RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public synchronized void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        if (requestConfiguration == null) {
            throw new IllegalArgumentException("Null passed to setRequestConfiguration.");
        }
        this.requestConfiguration = requestConfiguration;
    }
}
