package views;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds content before API 31, from its fields: the caller sets {@code clip} and {@code source}.
 */
public final class LegacyContentPayloadBuilder implements ContentPayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ViewContent build() {
        return new ViewContent(null, clip, source, linkUri, extras);
    }
}
