// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// An ad request, built from its options.
package adsapi;

import options.AdRequestOptions;

public final class OnInitCallback {
    public final AdRequestOptions options;

    public OnInitCallback(AdRequestOptions options) {
        this.options = options;
    }
}
