/*
 * Lists the recorded answers in a TopicAdapter fed by the activity-scoped ExamActivityViewModel.
 * onViewCreated builds the RecyclerView and subscribes two ExamListObserver instances. Kind 0
 * watches answers and swaps the adapter's list; kind 1 watches zoomLevel and sets the text scale.
 * handleResult and onMessageBroadcast are empty, so results and messages sent here have no effect.
 */
package app.conductor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaria.conductor.pr.free.ExamActivityViewModel;

import app.results.TopicAdapter;
import app.ui.ErrorHandler;

import androidx.lifecycle.ViewModelProvider;

public class ExamListFragment extends BaseExamFragment
        implements ErrorHandler {
    public static final String TAG = ExamFragment.class.getSimpleName();
    public TopicAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(2131492944, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ExamActivityViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(ExamActivityViewModel.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // ExamListObserver reads fragment.adapter, so the adapter must be assigned before the
        // observers below are registered.
        this.adapter = new TopicAdapter(getContext());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131296686);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        viewModel.answers.observe(
                getViewLifecycleOwner(),
                new ExamListObserver(this,0)
        );
        viewModel.zoomLevel.observe(
                getViewLifecycleOwner(),
                new ExamListObserver(this,1)
        );
    }

    @Override
    public final void handleResult(int requestCode, int resultCode) {
    }

    @Override
    public final void onMessageBroadcast(Object message, String sender) {
    }
}
