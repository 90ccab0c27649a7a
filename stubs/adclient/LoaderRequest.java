// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A request for a loader builder for one ad unit.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public final class LoaderRequest {
    private final ClientFactory clientFactory;
    private final String adUnitId;

    public LoaderRequest(ClientFactory clientFactory, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
        this.clientFactory = clientFactory;
        this.adUnitId = adUnitId;
    }

    /**
     * Makes the builder (a LoaderService). The stand-in has only the in-process client and no
     * mediation adapters, so the flag (remote or local client) and the adapter creator change nothing.
     */
    public Object create(Context context, boolean local) {
        return clientFactory.newLoaderService(adUnitId);
    }
}
