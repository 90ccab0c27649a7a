// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK itself.
// A native ad's media as the loader sends it: a colour and an aspect ratio.
package admedia;

public final class RemoteMedia {
    public final int color;
    public final float aspectRatio;

    public RemoteMedia(int color, float aspectRatio) {
        this.color = color;
        this.aspectRatio = aspectRatio;
    }
}
