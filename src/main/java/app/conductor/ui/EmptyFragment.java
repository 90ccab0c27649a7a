/*
 * Fragment that only inflates the empty-state layout and does nothing further once its view
 * exists.
 */
package app.conductor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanlaria.conductor.pr.free.R;

public class EmptyFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to the container, because the
        // fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
    }
}
