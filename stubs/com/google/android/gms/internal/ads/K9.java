// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Hands each ad a loader serves to the app's NativeAdLoadedListener, wrapped as a NativeAd.
package com.google.android.gms.internal.ads;

import ads.NativeAdLoadedListener;

public final class K9 {
    private final NativeAdLoadedListener listener;
    /** Kept as given; the stand-in has one kind of native ad. */
    public final int kind;

    public K9(NativeAdLoadedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public void onNativeAdLoaded(G9 ad) {
        listener.onNativeAdLoaded(new ac(ad));
    }
}
