// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Used when building a loader failed: reports each call through the stub, whose calls all fail.
package adclient;

import android.os.RemoteException;

import adsinternal.AdRequestParcel;
import logging.Logger;

public final class FallbackLoader implements IAdLoader {
    private final StubLoader stub;

    public FallbackLoader(StubLoader stub) {
        this.stub = stub;
    }

    @Override
    public boolean isLoading() throws RemoteException {
        return stub.isLoading();
    }

    @Override
    public void loadAds(AdRequestParcel request, int count) throws RemoteException {
        Logger.warn("Loading " + count + " ads with a loader that could not be built.", null);
        stub.loadAds(request, count);
    }
}
