/*
 * Handles taps on images in a BookSectionAdapter. Kind 0 broadcasts the first entry of the
 * SectionStore at imageIndex to the adapter's listener, tagged "g". Other kinds open an
 * InfoDialogFragment, passing the index and the adapter's textScale as arguments, and show it
 * through the hosting MainActivity's fragment manager.
 */
package app.results;

import android.os.Bundle;
import android.view.View;

import app.conductor.ui.InfoDialogFragment;
import com.lanlaria.conductor.pr.free.MainActivity;
import menu.model.SectionStore;

public final class ImageClickListener implements View.OnClickListener {

    /**
     * Position captured when the listener is built; getItem reads whatever the current list holds
     * at that position when the tap happens.
     */
    public final int imageIndex;
    public final BookSectionAdapter screen;

    public ImageClickListener(BookSectionAdapter screen, int index, int kind) {
        this.kind = kind;
        this.screen = screen;
        imageIndex = index;
    }
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                screen.listener.onMessageBroadcast(((SectionStore) screen.getItem(imageIndex)).items.get(0), "g");
                break;

            default:
                // First, make a fragment
                InfoDialogFragment fragment = new InfoDialogFragment();

                // Pass the selected image and the current zoom level
                Bundle args = new Bundle();
                args.putInt("imageId", imageIndex);
                args.putFloat("zoomLevel", screen.textScale);

                // The cast in the show call needs screen.context to be a MainActivity; any other
                // context throws ClassCastException.
                fragment.setArguments(args);

                // Finally, show the fragment from the hosting activity
                fragment.show(((MainActivity) screen.context).getSupportFragmentManager(),
                        null);
        }
    }
}
