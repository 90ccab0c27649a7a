/*
 * Shows the menu as a vertical list bound to the activity's view model. onCreateView inflates the
 * layout and keeps the RecyclerView. onViewCreated then builds the adapter, hands it the error
 * callback and subscribes two observers that push menu sections and a text-scale offset into the
 * adapter. callback must be set before onViewCreated runs.
 */
package app.conductor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.results.MenuAdapter;
import app.ui.ErrorHandler;

import com.lanlaria.conductor.pr.free.MainActivityViewModel;
import com.lanlaria.conductor.pr.free.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public class ListFragment extends Fragment {
    public RecyclerView recyclerView;
    public ErrorHandler callback;

    public MenuAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Log.i("o", "onCreateView");
        final View result = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = result.findViewById(R.id.list);
        return result;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Log.i("o", "onViewCreated");
        FragmentActivity activity = requireActivity();

        // Scoping the provider to the activity gives every fragment of that activity the same
        // model instance, so this list sees data loaded elsewhere.
        MainActivityViewModel model = new ViewModelProvider(activity).get(MainActivityViewModel.class);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        // Assign callback before the view is created, because the adapter copies it here once
        // and never reads it again.
        adapter = new MenuAdapter(getContext());
        adapter.listener = callback;
        recyclerView.setAdapter(adapter);

        // observe the model's data and refresh the list when it changes
        model.menuSections.observe(getViewLifecycleOwner(), new ModelObserver(this, 0));
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again when it is recreated. Kind 0 submits the list and kind 1
        // rescales the text.
        model.progress.observe(getViewLifecycleOwner(), new ModelObserver(this, 1));

    }

}
