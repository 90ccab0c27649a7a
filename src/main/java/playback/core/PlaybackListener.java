/*
 * Callbacks for a selected page index and for playback finishing.
 */
package playback.core;

public interface PlaybackListener {
    void onPageSelected(int pageIndex);
    void onFinished();
}
