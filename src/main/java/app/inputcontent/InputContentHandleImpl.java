/*
 * Wraps a platform InputContentInfo and forwards each handle method to it unchanged.
 * getInputContentInfo returns the wrapped object itself, so a caller can pass it back to platform
 * APIs that expect that type.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * The content of the platform's {@link InputContentInfo} (API 25 and later).
 */
public final class InputContentHandleImpl implements InputContentHandle {
    public final InputContentInfo info;

    public InputContentHandleImpl(InputContentInfo info) {
        this.info = info;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getInputContentInfo() {
        return info;
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }
}
