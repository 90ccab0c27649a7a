// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getBody();

    /** Called when a NativeAdView shows the ad. */
    protected abstract void recordImpression();
}
