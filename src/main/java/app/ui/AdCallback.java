/*
 * Relays interstitial ad load results to one of two owners, with kind picking the owner type: 0
 * treats target as an ExamActivity, and any other value as a MainActivityViewModel. A loaded ad is
 * cast to InterstitialAdLoader and stored in the owner's interstitialAd field. A failure logs the
 * message and sets that field to null.
 */
package app.ui;

import android.util.Log;

import ads.LoadFailure;

import com.lanlaria.conductor.pr.free.ExamActivity;
import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import interstitial.InterstitialAdLoader;
import interstitial.InterstitialLoadCallback;

public final class AdCallback extends InterstitialLoadCallback {
    public final int kind;
    public final Object target;

    public AdCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure failure) {
        Object obj = this.target;
        // kind must match the real type of target, or the cast below throws ClassCastException.
        switch (this.kind) {
            case 0:
                int resultNone = ExamActivity.RESULT_NONE;
                Log.i("ExamActivity", (String) failure.message);
                ((ExamActivity) obj).interstitialAd = null;
                return;
            default:
                Log.i("MainActivityViewModel", "onInterstitialAdFailedToLoad: " + ((String) failure.message));
                ((MainActivityViewModel) obj).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        Object owner = this.target;
        // Uses the same kind-to-owner mapping as onAdFailedToLoad; the loaded object must be an
        // InterstitialAdLoader or the cast fails.
        switch (this.kind) {
            case 0:
                ((ExamActivity) owner).interstitialAd = (InterstitialAdLoader) obj;
                int resultNone = ExamActivity.RESULT_NONE;
                Log.i("ExamActivity", "onAdLoaded");
                return;
            default:
                ((MainActivityViewModel) owner).interstitialAd = (InterstitialAdLoader) obj;
                Log.i("MainActivityViewModel", "onInterstitialAdLoaded");
                return;
        }
    }
}
