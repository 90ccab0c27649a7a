// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The NativeAd that the app receives; remoteAd holds the ad's assets.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdImpl extends NativeAd {
    public final RemoteNativeAd remoteAd;

    public NativeAdImpl(RemoteNativeAd remoteAd) {
        this.remoteAd = remoteAd;
    }

    @Override
    public String getBody() {
        return remoteAd.body();
    }

    @Override
    protected void recordImpression() {
        remoteAd.recordImpression();
    }
}
