// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Listener for the events of a loader's ads.
package ads;

public abstract class AdEventListener {
    public void onAdFailedToLoad(LoadFailure failure) {
    }

    /** One of the loader's ads was shown for the first time. */
    public void onAdImpression() {
    }
}
