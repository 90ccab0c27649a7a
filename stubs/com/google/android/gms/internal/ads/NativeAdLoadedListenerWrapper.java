// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Hands each ad a loader serves to the app's NativeAdLoadedListener, wrapped as a NativeAd.
package com.google.android.gms.internal.ads;

import ads.NativeAdLoadedListener;

public final class NativeAdLoadedListenerWrapper {
    private final NativeAdLoadedListener listener;
    /** Kept as given; the stand-in has one kind of native ad. */
    public final int kind;

    public NativeAdLoadedListenerWrapper(NativeAdLoadedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public void onNativeAdLoaded(RemoteNativeAd ad) {
        listener.onNativeAdLoaded(new NativeAdImpl(ad));
    }
}
