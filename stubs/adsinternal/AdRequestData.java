// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A built ad request.
package adsinternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequestData {
    public final List<String> testDevices;

    public AdRequestData(AdRequestBuilder builder) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }
}
