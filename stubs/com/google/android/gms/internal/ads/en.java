// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The description of an API, one part of a CacheKey.
package com.google.android.gms.internal.ads;

public class en {
}
