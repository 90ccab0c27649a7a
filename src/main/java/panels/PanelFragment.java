package panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet whose view comes from createView and whose owner is the host activity.
 */
public abstract class PanelFragment extends BottomSheetDialogFragment {

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    // The activity that shows the sheet; the sheet shares its view models.
    public final FragmentActivity requireOwner() {
        return requireActivity();
    }
}
