// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Base of the banner view: a frame that a loaded request fills with a placeholder word.
package adsupport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adsapi.OnInitCallback;
import com.google.android.gms.ads.MobileAds;
import logging.Logger;

public class BaseBanner extends FrameLayout {
    public BaseBanner(Context context) {
        super(context);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; it shows up once the main looper runs. */
    public void loadAd(OnInitCallback request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                Logger.warn("Banner ad failed to load.", null);
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("Anuncio");
            text.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        });
    }
}
