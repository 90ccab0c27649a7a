package views;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;

/**
 * Content handed to a view: from API 31 the platform {@link ContentInfo} in {@code platform},
 * before it the clip, its source, the link and the extras.
 */
public final class ViewContent {
    public final Object platform;
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ViewContent(Object platform, ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.platform = platform;
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    /**
     * Gives {@code payload} to the view's receive-content listener and then to the view itself;
     * returns what neither took, or null when it was all taken. Before API 31 a view has no such
     * listener, so the content comes back whole.
     */
    public static ViewContent receive(View view, ViewContent payload) {
        if (Build.VERSION.SDK_INT < 31 || payload.platform == null) {
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent((ContentInfo) payload.platform);
        if (remaining == null) {
            return null;
        }
        return remaining == payload.platform ? payload : new ViewContent(remaining, remaining.getClip(), remaining.getSource(), remaining.getLinkUri(), remaining.getExtras());
    }
}
