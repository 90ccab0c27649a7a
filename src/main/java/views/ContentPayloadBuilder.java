package views;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content that a view is given.
 */
public interface ContentPayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ViewContent build();
}
