// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Builder of a native ad loader: takes the native ad listener and the ad event listener.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

public final class LoaderService {
    private final String adUnitId;
    private NativeAdLoadedListenerWrapper nativeListener;
    private ListenerAdapter adListener;

    LoaderService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        if (listener == null) {
            throw new RemoteException("Null native ad listener.");
        }
        nativeListener = listener;
    }

    public void setAdListener(ListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    /** The loader; without a native ad listener it would have nothing to load for, so it fails. */
    public IAdLoader buildLoader() throws RemoteException {
        if (nativeListener == null) {
            throw new RemoteException("No native ad listener was added to the ad loader.");
        }
        return new PlaceholderAdLoader(adUnitId, nativeListener, adListener);
    }
}
