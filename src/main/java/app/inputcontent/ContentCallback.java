/*
 * Holds one target object and a kind code, and serves three separate callbacks whose casts decide
 * what the target must be. insertContent treats the target as a View and hands it content
 * committed by an input method. onNativeAdLoaded treats it as MainActivityViewModel and collects
 * loaded native ads. onChanged treats it as ExamFragment when kind is 3 and as ResultsFragment
 * otherwise, and uses an observed Float offset to enlarge text and view sizes. Calling a method
 * whose cast does not match the target throws ClassCastException.
 */
package app.inputcontent;

import android.content.ClipData;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import java.util.LinkedList;
import java.util.Objects;

import ads.NativeAdLoadedListener;
import common.AdRequestOptions;
import android.widget.LinearLayout;
import logging.Logger;
import app.results.ResultsAdapter;
import app.conductor.ui.ExamFragment;
import app.conductor.ui.ResultsFragment;
import views.ContentPayloadBuilder;
import views.LegacyContentPayloadBuilder;
import views.ViewContent;

public final class ContentCallback implements NativeAdLoadedListener, Observer {
    /**
     * Only onChanged reads this: 3 selects the ExamFragment branch and any other value the
     * ResultsFragment branch.
     */
    public final int kind;
    /**
     * Stored without checks and cast by each method to the type that method needs.
     */
    public final Object target;

    public ContentCallback(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Returns false when the permission request throws, and otherwise true only when
     * ViewContent.receive returns null for the built payload; adRequestOptions.value must be an
     * InputContentHandle, n is the flag word and bundle the optional extras from commitContent.
     */
    public boolean insertContent(AdRequestOptions adRequestOptions, int n, Bundle bundle) {
        ClipData clip;
        Bundle extras;
        ContentPayloadBuilder builder;
        Parcelable contentInfo;
        // Flag 1: the IME asks to grant read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (n & 1) != 0) {
            try {
                ((InputContentHandle)adRequestOptions.value).requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            contentInfo = (Parcelable)((InputContentHandle)adRequestOptions.value).getInputContentInfo();
            // The caller's bundle is copied, so the added INPUT_CONTENT_INFO entry stays out of
            // it, and a null bundle gets a fresh one.
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        } else {
            // Without flag 1, or below API 25, the extras pass through as given and may be null.
            extras = bundle;
        }
        clip = new ClipData(((InputContentHandle)adRequestOptions.value).getDescription(), new ClipData.Item(((InputContentHandle)adRequestOptions.value).getContentUri()));
        // Both builders get the same clip and source value 2; only the builder class depends on
        // the API level.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new AdRequestOptions(clip, 2);
        } else {
            LegacyContentPayloadBuilder legacyBuilder = new LegacyContentPayloadBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(((InputContentHandle)adRequestOptions.value).getLinkUri());
        builder.setExtras(extras);
        return ViewContent.receive((View)this.target, builder.build()) == null;
    }

    @Override
    public void onNativeAdLoaded(NativeAdImpl ad) {
        MainActivityViewModel viewModel = (MainActivityViewModel)this.target;
        Log.i("MainActivityViewModel", "onUnifiedNativeAdLoaded");
        // After the view model is cleared the ad is not stored; it is destroyed and a
        // RemoteException is only logged.
        if (viewModel.isCleared) {
            try {
                ad.remoteAd.destroy();
                return;
            }
            catch (RemoteException remoteException) {
                Logger.e("", remoteException);
                return;
            }
        }
        LinkedList<NativeAd> list = viewModel.bannerAds.getValue();
        // bannerAds must hold a list, or this throws before the ad is added.
        Objects.requireNonNull(list);
        list.add(ad);
        // Each loaded ad decrements adRequestType; at zero or below adsLoaded is set to TRUE.
        if (--viewModel.adRequestType <= 0) {
            // postValue can be called off the main thread, and observers receive the value on the
            // main thread.
            viewModel.adsLoaded.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onChanged(Object object) {
        // The observed value must be a non-null Float, since both branches unbox it.
        Float scale = (Float)object;
        switch (this.kind) {
            case 3: {
                ExamFragment examFragment = (ExamFragment)this.target;
                // The offset is kept on the fragment and copied into the adapter, and
                // notifyDataSetChanged rebinds every row so rows already shown pick it up.
                float zoom = examFragment.zoomScale = scale;
                ResultsAdapter adapter = examFragment.optionsAdapter;
                adapter.sizeOffset = zoom;
                adapter.notifyDataSetChanged();
                Resources resources = examFragment.getResources();
                // Each dimension resource comes back in pixels, and dividing by scaledDensity
                // turns it into sp, the unit TextView.setTextSize(float) uses, so the offset is
                // added in sp.
                float scaledDensity = resources.getDisplayMetrics().scaledDensity;
                float size = resources.getDimension(2131099755) / scaledDensity;
                examFragment.questionText.setTextSize(size + examFragment.zoomScale);
                size = resources.getDimension(2131099849) / scaledDensity;
                examFragment.timerText.setTextSize(size + examFragment.zoomScale);
                examFragment.remainingText.setTextSize(size + examFragment.zoomScale);
                size = resources.getDimension(2131099747) / scaledDensity;
                // Widths go back to pixels after adding twice the offset: base 48px, scaledDensity
                // 2 and offset 3 give (24 + 6) * 2 = 60px.
                examFragment.roadImage.getLayoutParams().width = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                size = resources.getDimension(2131099749) / scaledDensity;
                examFragment.otherImage.getLayoutParams().width = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                size = resources.getDimension(2131099848) / scaledDensity;
                // Both icons use one dimension for width and height, so they stay square.
                examFragment.leftIcon.getLayoutParams().width = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                examFragment.leftIcon.getLayoutParams().height = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                examFragment.rightIcon.getLayoutParams().width = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                examFragment.rightIcon.getLayoutParams().height = (int)((size + examFragment.zoomScale * 2.0f) * scaledDensity);
                return;
            }
            default: {
                float floatValue = scale;
                ResultsFragment resultsFragment = (ResultsFragment)this.target;
                Resources resources = resultsFragment.getResources();
                float scaledDensity = resources.getDisplayMetrics().scaledDensity;
                float size = resources.getDimension(2131099759) / scaledDensity;
                resultsFragment.headerText.setTextSize(size + floatValue);
                size = resources.getDimension(2131099755) / scaledDensity;
                resultsFragment.examNameText.setTextSize(size + floatValue);
                size = resources.getDimension(2131099842) / scaledDensity;
                resultsFragment.scoreText.setTextSize(size + floatValue);
                size = resources.getDimension(2131099846) / scaledDensity;
                resultsFragment.percentText.setTextSize(size + floatValue);
                size = resources.getDimension(2131099766) / scaledDensity;
                resultsFragment.actionText.setTextSize(size + floatValue);
                // The progress bar grows by four times the offset: base 40px, scaledDensity 2 and
                // offset 1 give (20 + 4) * 2 = 48px, used for both sides.
                int side = (int)((resources.getDimension(2131099845) / scaledDensity + floatValue * 4.0f) * scaledDensity);
                // The new LinearLayout params replace the existing ones, so any margins or weight
                // set earlier are dropped.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(side, side);
                resultsFragment.progressBar.setLayoutParams(layoutParams);
                return;
            }
        }
    }
}
