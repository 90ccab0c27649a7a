package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content that an input method commits: its URI and description, an optional link, the read
 * permission on the URI, and the platform object it came in.
 */
public interface InputContentHandle {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    /** The platform object that carries the content. */
    Object getInputContentInfo();

    /** Asks for read permission on the content URI. */
    void requestPermission();
}
