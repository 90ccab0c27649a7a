/*
 * Lists every exam's stored score through a ResultsAdapter and can reset them all. onViewCreated
 * registers an options menu provider, builds the adapter and subscribes ReviewObserver instances
 * to exams and zoomLevel. handleResult reacts only to request 103 with result 1: it zeroes each
 * exam's maxHeight in memory and in SharedPreferences, then redraws the list.
 */
package app.conductor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaria.conductor.pr.free.ExamActivityViewModel;

import java.util.List;

import app.results.ResultsAdapter;
import app.ui.ErrorHandler;
import menu.model.ViewConfig;

import androidx.lifecycle.ViewModelProvider;

public class ReviewFragment extends BaseExamFragment {

    public ResultsAdapter adapter;
    public ExamActivityViewModel viewModel;
    public float scale = 0.0f;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {

        ((app.ui.BaseDialogActivity) requireActivity()).addMenuProvider(
                new OptionsMenuProvider(this, 2),
                getViewLifecycleOwner()
        );
        this.viewModel = new ViewModelProvider(requireActivity())
                .get(ExamActivityViewModel.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        Context context = getContext();

        this.adapter = new ResultsAdapter(
                context,
                1
        );
        // callback may still be null here; setCallback also updates adapter.navigator, so the
        // adapter gets the callback whether it is set before or after the view is created.
        this.adapter.navigator = this.callback;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131296686);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Kind 0 observes exams and kind 1 observes zoomLevel. Each must match the cast in
        // ReviewObserver.
        this.viewModel.exams.observe(
                this.getViewLifecycleOwner(),
                new ReviewObserver(this,0)
        );

        this.viewModel.zoomLevel.observe(
                getViewLifecycleOwner(),
                new ReviewObserver(this,1)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(2131492941, container, false);
    }

    @Override
    public final void handleResult(int requestCode, int resultCode) {
        if (requestCode == 103 && resultCode == 1) {
            androidx.fragment.app.FragmentActivity host = getActivity();
            Context context;
            if (host == null) {
                context = null;
            } else {
                context = host;
            }
            if (context != null) {
                SharedPreferences.Editor preferenceEditor = context.getSharedPreferences(
                        context.getString(2131886112),
                        Context.MODE_PRIVATE
                ).edit();
                // Each exam's score is set to 0 under its title, in the same preferences file that
                // ExamFragment saves scores to.
                List<ViewConfig> examsList = this.viewModel.exams.getValue();
                for (ViewConfig currentExam : examsList) {
                    currentExam.maxHeight = 0;
                    preferenceEditor.putInt(currentExam.title, 0);
                }
                preferenceEditor.apply();
                // notifyDataSetChanged makes every row rebind and show the zeroed scores.
                this.adapter.submitList(examsList);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setCallback(ErrorHandler callback) {
        this.callback = callback;
        ResultsAdapter resultsAdapter = this.adapter;
        if (resultsAdapter != null) {
            resultsAdapter.navigator = callback;
        }
    }
}
