// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// What a built loader does: load up to count ads for a request, and tell whether a load runs.
package adclient;

import android.os.RemoteException;

import adsinternal.AdRequestParcel;

public interface IAdLoader {
    boolean isLoading() throws RemoteException;

    void loadAds(AdRequestParcel request, int count) throws RemoteException;
}
