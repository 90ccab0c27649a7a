// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Called back by MobileAds.initialize once initialisation has completed.
package com.google.android.gms.ads;

public interface OnInitializationCompleteListener {
    void loadAds();
}
