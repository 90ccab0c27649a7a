package app.conductor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container is not given the view here.
        return inflater.inflate(2131492938, container, false);
    }
}
