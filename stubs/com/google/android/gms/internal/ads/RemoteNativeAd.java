// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A loaded native ad's assets, which destroy() releases. Its first showing reports an impression
// to the loader's ad listener.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adclient.ListenerAdapter;
import admedia.RemoteMedia;

public final class RemoteNativeAd {
    private final String headline;
    private final String body;
    private final String store;
    private final String advertiser;
    private final String callToAction;
    private final RemoteMedia media;
    private final ListenerAdapter adListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public RemoteNativeAd(String headline, String body, String store, String advertiser, String callToAction,
              RemoteMedia media, ListenerAdapter adListener) {
        this.headline = headline;
        this.body = body;
        this.store = store;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.media = media;
        this.adListener = adListener;
    }

    public String getHeadline() throws RemoteException {
        return headline;
    }

    public String getStore() throws RemoteException {
        return store;
    }

    public String getAdvertiser() throws RemoteException {
        return advertiser;
    }

    public String getCallToAction() throws RemoteException {
        return callToAction;
    }

    public RemoteMedia getMediaContent() throws RemoteException {
        return media;
    }

    public void destroy() throws RemoteException {
        destroyed = true;
    }

    public String body() {
        return body;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Once per ad, and not after destroy: the impression reaches the listener on the main looper. */
    void recordImpression() {
        if (impressionRecorded || destroyed) {
            return;
        }
        impressionRecorded = true;
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(adListener::onAdImpression);
        }
    }
}
