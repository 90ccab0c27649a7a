// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Told the outcome of an interstitial load: the loaded InterstitialAdLoader, or the failure.
package interstitial;

import ads.LoadFailure;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadFailure failure) {
    }
}
