// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A built ad request.
package S0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsinternal.AdRequestBuilder;

public final class y0_2 {
    public final List<String> testDevices;

    public y0_2(AdRequestBuilder builder) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }
}
