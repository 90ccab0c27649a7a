// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The request configuration (child-directed and under-age tags, content rating, test devices).
package L0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adsapi.RequestConfigBuilder;

public final class m_2 {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final int personalizationState;

    public m_2(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
               ArrayList<String> testDeviceIds, int personalizationState) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
        this.personalizationState = personalizationState;
    }

    /** A builder holding a copy of every field. */
    public RequestConfigBuilder a() {
        RequestConfigBuilder builder = new RequestConfigBuilder();
        builder.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        builder.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        builder.maxAdContentRating = maxAdContentRating;
        builder.testDeviceIds = new ArrayList<>(testDeviceIds);
        builder.personalizationState = personalizationState;
        return builder;
    }
}
