// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Turns a built request into what a loader receives.
package adsinternal;

import android.content.Context;

public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequestParcel create(Context context, AdRequestData request) {
        return new AdRequestParcel(context.getPackageName(), request.testDevices);
    }
}
