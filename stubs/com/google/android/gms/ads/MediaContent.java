// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The media (main image) of a native ad, as MediaView shows it.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    /** Width divided by height. */
    float getAspectRatio();

    Drawable getMainImage();
}
