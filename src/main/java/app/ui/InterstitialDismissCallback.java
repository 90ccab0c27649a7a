package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.lanlaria.conductor.pr.free.ExamActivity;
import com.lanlaria.conductor.pr.free.MainActivity;

/**
 * The interstitial's full-screen callback. On dismissal the used ad is dropped: kind 1
 * (ExamActivity) then opens the wrong-answer list; kind 2 (MainActivity) opens ExamActivity and
 * loads the next interstitial, as MainActivity does when it holds no ad.
 */
public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final int kind;

    public InterstitialDismissCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("InterstitialDismissCallback", "onAdDismissedFullScreenContent kind " + kind);
        if (kind == 1) {
            ExamActivity examActivity = (ExamActivity) activity;
            examActivity.interstitialAd = null;
            examActivity.openIncorrectFragment();
        } else {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.viewModel.interstitialAd = null;
            mainActivity.startActivity(new Intent(mainActivity, ExamActivity.class));
            mainActivity.viewModel.loadInterstitialAd();
        }
    }
}
