// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Receives each native ad a loader has loaded.
package ads;

import com.google.android.gms.internal.ads.NativeAdImpl;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAdImpl ad);
}
