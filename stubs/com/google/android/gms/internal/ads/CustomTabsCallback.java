// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The ads SDK's custom-tabs callback, told each relationship validation result.
package com.google.android.gms.internal.ads;

public class CustomTabsCallback {
    public void onRelationshipValidationResult(int relation, boolean result) {
    }
}
