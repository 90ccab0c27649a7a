// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Events of a full-screen (interstitial) ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** The ad was closed by the user. */
    public void onAdDismissedFullScreenContent() {
    }
}
