// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A built native ad loader: the context it loads for and the loader that does the work.
package ads;

import android.content.Context;

import adclient.IAdLoader;

public final class NativeAdLoader {
    public final Context context;
    public final IAdLoader service;

    public NativeAdLoader(Context context, IAdLoader service) {
        this.context = context;
        this.service = service;
    }
}
