package app.conductor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.z_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.results.BookSectionAdapter;
import app.ui.ErrorHandler;

import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import touch.TouchHelper;
import viewmodel.ModelProvider;

public class BookListFragment extends Fragment {

    public RecyclerView recyclerView;
    public BookSectionAdapter adapter;
    public ErrorHandler callback;
    public TouchHelper touchHelper;

    public static final int DEFAULT_MODE = 0;

    /**
     * Logged as onViewCreated. This relies on recyclerView already having been set by z.
     */
    @Override
    public final void I(View view) {
        Log.i("c", "onViewCreated");
        Log.i("c", "setupMenu()");

        L().g.e(
                new z_2(this, 1),
                o()
        );
        MainActivityViewModel viewModel = (MainActivityViewModel) new ModelProvider((W_2) L()).get(MainActivityViewModel.class);
        k();

        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // The adapter must exist before touchHelper, which is built around it.
        adapter = new BookSectionAdapter(k(),L(), callback);
        touchHelper = new TouchHelper(this.adapter);
        recyclerView.setAdapter(adapter);
        // Observe the ViewModel
        viewModel.bookSections.e(
                this.o(),
                new BookObserver(this,0)
        );

        viewModel.progress.e(
                o(),
                new BookObserver(this,1)
        );
        viewModel.loadedCount.e(
                o(),
                new BookObserver(this,2)
        );
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        Log.i("c", "onCreateView");
        View relativeLayout = inflater.inflate(2131492936, container, false);
        recyclerView = (RecyclerView) relativeLayout.findViewById(2131296686);
        return relativeLayout;
    }
}
