/*
 * Checks that content committed through ContentInputConnection goes first to the view's
 * receive-content listener and reaches the wrapped connection only when the view hands it back.
 * Each commit builds a fresh view and connection and records what each side got.
 */
package app.inputcontent;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.view.inputmethod.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContentInputConnectionTest {
    private final Uri uri = Uri.parse("content://keyboard/sticker/1");
    private final Uri link = Uri.parse("https://example.org/1");
    private final InputContentInfo info = new InputContentInfo(uri, new ClipDescription("sticker", new String[]{"image/png"}), link);
    private final List<ContentInfo> received = new ArrayList<>();
    private InputContentInfo passedOn;

    /**
     * viewTakes chooses whether the listener consumes the payload by returning null or hands it
     * back whole.
     */
    private boolean commit(boolean viewTakes, int flags, Bundle extras) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return viewTakes ? null : payload;
        });
        // Records the content instead of handling it, and reports success.
        InputConnection wrapped = new BaseInputConnection(view, false) {
            @Override
            public boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
                passedOn = content;
                return true;
            }
        };
        return new ContentInputConnection(wrapped, new ContentCallback(view, 0)).commitContent(info, flags, extras);
    }

    @Test
    public void committedContentReachesTheViewsListener() {
        Bundle extras = new Bundle();
        extras.putString("origin", "keyboard");
        assertTrue(commit(true, 0, extras));
        // The view took the content, so the wrapped connection was never called.
        assertNull(passedOn);
        ContentInfo payload = received.get(0);
        assertEquals(uri, payload.getClip().getItemAt(0).getUri());
        // Committed content is marked as coming from the input method.
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(link, payload.getLinkUri());
        assertEquals("keyboard", payload.getExtras().getString("origin"));
    }

    @Test
    public void readPermissionFlagPutsTheContentInfoIntoACopyOfTheExtras() {
        Bundle extras = new Bundle();
        commit(true, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, extras);
        // The InputContentInfo itself is put under this key, while the caller's own bundle stays
        // empty because only a copy was changed.
        assertSame(info, received.get(0).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", InputContentInfo.class));
        assertTrue(extras.isEmpty());
    }

    @Test
    public void contentTheViewRefusesGoesToTheWrappedConnection() {
        assertTrue(commit(false, 0, null));
        assertEquals(1, received.size());
        // The listener saw the content once, and the wrapped connection got the original
        // InputContentInfo.
        assertSame(info, passedOn);
    }
}
