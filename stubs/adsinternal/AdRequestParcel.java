// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// An ad request as the loader receives it: the asking app and the test devices.
package adsinternal;

import java.util.List;

public final class AdRequestParcel {
    public final String packageName;
    public final List<String> testDevices;

    public AdRequestParcel(String packageName, List<String> testDevices) {
        this.packageName = packageName;
        this.testDevices = testDevices;
    }
}
