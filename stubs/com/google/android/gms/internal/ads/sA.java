// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The tracker of an API connection's pending calls.
package com.google.android.gms.internal.ads;

public class sA {
}
