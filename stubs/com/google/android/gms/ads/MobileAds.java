// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Entry point: initialisation and the request configuration.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsinternal.AdsSingleton;

public final class MobileAds {

    /**
     * Failure switch for tests: while true, every native ad that a loader is asked for fails
     * (onAdFailedToLoad) and every interstitial load fails. Only a test's own code sets it.
     */
    public static boolean failLoadsForTest = false;

    private MobileAds() {
    }

    /** Initialises the SDK; the listener is called back on the main looper once it is done. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::loadAds);
    }

    /** Sets the request configuration that later requests use. */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        AdsSingleton.getInstance().setRequestConfiguration(requestConfiguration);
    }
}
