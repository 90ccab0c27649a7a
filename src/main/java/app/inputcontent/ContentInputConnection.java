/*
 * Wraps an InputConnection so that content committed by an input method goes to
 * ContentCallback.insertContent first, and reaches the wrapped connection only when that call
 * returns false.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import common.AdRequestOptions;

public final class ContentInputConnection
extends InputConnectionWrapper {
    public final ContentCallback handler;

    public ContentInputConnection(InputConnection inputConnection, ContentCallback contentCallback) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap out the wrapped
        // connection.
        super(inputConnection, false);
        this.handler = contentCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int n, Bundle bundle) {
        AdRequestOptions adRequestOptions = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new AdRequestOptions(new InputContentHandleImpl(inputContentInfo), 10) : null;
        if (this.handler.insertContent(adRequestOptions, n, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
