/*
 * Click listener that picks one of three actions by mode. Mode 0 opens an InfoDialogFragment from
 * a TopicAdapter, mode 1 forwards a menu section's key to a MenuAdapter's listener, and any other
 * mode opens the same dialog from an ExamFragment. The target must be of the class its mode
 * expects, or the cast in onClick throws ClassCastException.
 */
package app.results;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.conductor.ui.ExamFragment;
import app.conductor.ui.InfoDialogFragment;
import com.lanlaria.conductor.pr.free.ExamActivity;
import menu.model.MenuSection;

public final class ClickHandler implements View.OnClickListener {

    public final Object target;
    /**
     * An image resource id in the dialog modes, and an adapter position in mode 1.
     */
    public final int id;
    public final int mode;

    public ClickHandler(int position, int type, Object target) {
        this.mode = type;
        this.target = target;
        this.id = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                TopicAdapter adapter = ((TopicAdapter) this.target);
                InfoDialogFragment topicDialog = new InfoDialogFragment();

                Bundle bundle0 = new Bundle();
                bundle0.putInt("imageId", this.id); // Pass the image resource ID
                bundle0.putFloat("zoomLevel", adapter.textScale);
                topicDialog.setArguments(bundle0);

                // The adapter's context must be an ExamActivity for this cast to reach its
                // fragment manager.
                FragmentManager fm = ((ExamActivity) adapter.context).getSupportFragmentManager();
                topicDialog.show(fm, null);
                break;
            case 1:
                MenuAdapter menuAdapter = ((MenuAdapter) this.target);
                menuAdapter.listener.onMessageBroadcast(((MenuSection) menuAdapter.getItem(this.id)).key, "m");
                break;
            default:
                ExamFragment fragment = ((ExamFragment) this.target);
                InfoDialogFragment dialogFragment = new InfoDialogFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("imageId", this.id); // Pass the image resource ID
                bundle.putFloat("zoomLevel", fragment.zoomScale);
                dialogFragment.setArguments(bundle);

                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                dialogFragment.show(fragmentManager, null);
        }
    }
}
