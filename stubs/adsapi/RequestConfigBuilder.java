// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Builder of the request configuration; -1 means unspecified, personalizationState 0 the default.
package adsapi;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public final class RequestConfigBuilder {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
    public String maxAdContentRating = "";
    public List<String> testDeviceIds = new ArrayList<>();
    public int personalizationState = 0;

    /** -1 unspecified, 0 false, 1 true; any other value is ignored. */
    public RequestConfigBuilder setTagForChildDirectedTreatment(int tag) {
        if (tag < -1 || tag > 1) {
            Logger.warn("Invalid value passed to setTagForChildDirectedTreatment: " + tag, null);
        } else {
            tagForChildDirectedTreatment = tag;
        }
        return this;
    }
}
