// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// Creates mediation adapters for a loader; the stand-in has none.
package com.google.android.gms.internal.ads;

public final class MediationAdapterCreator {
}
