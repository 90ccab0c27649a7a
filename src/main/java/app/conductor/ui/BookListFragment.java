/*
 * Shows book sections in a RecyclerView and keeps them in step with the activity-scoped
 * MainActivityViewModel. onCreateView inflates the layout and keeps its RecyclerView, and
 * onViewCreated then fills it in. That second step registers an options menu provider, attaches a
 * BookSectionAdapter and subscribes one BookObserver to each of three LiveData values. The kind
 * number given to each observer picks which cast and update it performs, so it must match the
 * LiveData it is attached to.
 */
package app.conductor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.results.BookSectionAdapter;
import app.ui.ErrorHandler;

import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import touch.TouchHelper;
import androidx.lifecycle.ViewModelProvider;

public class BookListFragment extends Fragment {

    public RecyclerView recyclerView;
    public BookSectionAdapter adapter;
    public ErrorHandler callback;
    public TouchHelper touchHelper;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Log.i("c", "onViewCreated");
        Log.i("c", "setupMenu()");

        ((app.ui.BaseDialogActivity) requireActivity()).addMenuProvider(
                new OptionsMenuProvider(this, 1),
                getViewLifecycleOwner()
        );
        // The ViewModel is taken from the activity, so this fragment shares one instance with the
        // other fragments of that activity.
        MainActivityViewModel viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // BookObserver dereferences fragment.adapter, so the adapter has to be assigned before any
        // of the observers below can be called.
        adapter = new BookSectionAdapter(getContext(),requireActivity(), callback);
        touchHelper = new TouchHelper(this.adapter);
        recyclerView.setAdapter(adapter);
        // Observe the ViewModel
        viewModel.bookSections.observe(
                this.getViewLifecycleOwner(),
                new BookObserver(this,0)
        );

        viewModel.progress.observe(
                getViewLifecycleOwner(),
                new BookObserver(this,1)
        );
        viewModel.readingPosition.observe(
                getViewLifecycleOwner(),
                new BookObserver(this,2)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Log.i("c", "onCreateView");
        View relativeLayout = inflater.inflate(2131492936, container, false);
        // Kept in a field because onViewCreated, which runs after this method returns, sets up
        // this RecyclerView.
        recyclerView = (RecyclerView) relativeLayout.findViewById(2131296686);
        return relativeLayout;
    }
}
