// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The loader of a loader that could not be built: it reaches no listener, so every call fails.
package adclient;

import android.os.RemoteException;

import adsinternal.AdRequestParcel;

public final class StubLoader implements IAdLoader {
    private static final String MESSAGE = "The ad loader could not be built; it loads no ads.";

    @Override
    public boolean isLoading() throws RemoteException {
        throw new RemoteException(MESSAGE);
    }

    @Override
    public void loadAds(AdRequestParcel request, int count) throws RemoteException {
        throw new RemoteException(MESSAGE);
    }
}
