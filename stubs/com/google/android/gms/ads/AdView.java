// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Banner ad view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import adsupport.BaseBanner;

public final class AdView extends BaseBanner {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
