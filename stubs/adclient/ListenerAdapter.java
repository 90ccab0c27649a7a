// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Hands a loader's ad events to the app's AdEventListener.
package adclient;

import ads.AdEventListener;
import ads.LoadFailure;

public final class ListenerAdapter {
    private final AdEventListener listener;

    public ListenerAdapter(AdEventListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(LoadFailure failure) {
        listener.onAdFailedToLoad(failure);
    }

    public void onAdImpression() {
        listener.onAdImpression();
    }
}
