// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The NativeAd that the app receives; a holds the ad's assets.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class ac extends NativeAd {
    public final G9 a;

    public ac(G9 a) {
        this.a = a;
    }

    @Override
    public String getBody() {
        return a.body();
    }

    @Override
    protected void recordImpression() {
        a.recordImpression();
    }
}
