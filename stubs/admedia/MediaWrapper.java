// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The MediaContent of a native ad, made from the media the loader sent.
package admedia;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public final class MediaWrapper implements MediaContent {
    private final RemoteMedia media;

    public MediaWrapper(RemoteMedia media) {
        this.media = media;
    }

    @Override
    public float getAspectRatio() {
        return media.aspectRatio;
    }

    @Override
    public Drawable getMainImage() {
        return new ColorDrawable(media.color);
    }
}
