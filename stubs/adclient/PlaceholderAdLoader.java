// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The working loader: serves each requested native ad, a placeholder, on the main looper.
package adclient;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import admedia.RemoteMedia;
import ads.LoadFailure;
import adsinternal.AdRequestParcel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

final class PlaceholderAdLoader implements IAdLoader {
    private static final int[] COLORS = {Color.rgb(0x90, 0xCA, 0xF9), Color.rgb(0xA5, 0xD6, 0xA7), Color.rgb(0xFF, 0xCC, 0x80)};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final NativeAdLoadedListenerWrapper nativeListener;
    private final ListenerAdapter adListener;
    /** Ads asked for and not yet served or failed. */
    private int pending;
    private int served;

    PlaceholderAdLoader(String adUnitId, NativeAdLoadedListenerWrapper nativeListener, ListenerAdapter adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    @Override
    public boolean isLoading() {
        return pending > 0;
    }

    @Override
    public void loadAds(AdRequestParcel request, int count) throws RemoteException {
        if (request == null) {
            throw new RemoteException("Null ad request.");
        }
        for (int i = 0; i < count; i++) {
            pending++;
            mainHandler.post(this::serveOne);
        }
    }

    private void serveOne() {
        pending--;
        if (MobileAds.failLoadsForTest) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadFailure(LoadFailure.NO_FILL, "No ad to show for " + adUnitId + "."));
            }
            return;
        }
        int n = ++served;
        RemoteMedia media = new RemoteMedia(COLORS[n % COLORS.length], 16f / 9f);
        // Odd ads look like app ads (store, no advertiser), even ones like content ads.
        boolean app = n % 2 == 1;
        RemoteNativeAd ad = new RemoteNativeAd("Anuncio de prueba " + n, "Texto de ejemplo de un anuncio.",
                app ? "Google Play" : null, app ? null : "Anunciante de prueba",
                app ? "Instalar" : "Más información", media, adListener);
        nativeListener.onNativeAdLoaded(ad);
    }
}
