// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The ads SDK's custom-tabs callback; f(relation, result) is told a relationship validation result.
package com.google.android.gms.internal.ads;

public class j8 {
    public void f(int relation, boolean result) {
    }
}
