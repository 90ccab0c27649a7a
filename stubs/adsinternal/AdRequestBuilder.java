// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The data an ad request is built from.
package adsinternal;

import java.util.HashSet;

public final class AdRequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
