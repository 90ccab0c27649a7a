// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// The options an ad request is built from; kind is kept as given.
package options;

public final class AdRequestOptions {
    public final int kind;

    public AdRequestOptions(int kind) {
        this.kind = kind;
    }
}
