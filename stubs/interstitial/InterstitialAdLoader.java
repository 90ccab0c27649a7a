// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// An interstitial ad: loaded with load, shown once with show; closing it (here at once, on the
// main looper) reaches the FullScreenContentCallback set by then.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.LoadFailure;
import adsapi.OnInitCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import logging.Logger;

public final class InterstitialAdLoader {
    public final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    private InterstitialAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, OnInitCallback request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                callback.onAdFailedToLoad(new LoadFailure(LoadFailure.NO_FILL, "No interstitial to show for " + adUnitId + "."));
            } else {
                callback.onAdLoaded(new InterstitialAdLoader(adUnitId));
            }
        });
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            Logger.warn("The interstitial has already been shown.", null);
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
