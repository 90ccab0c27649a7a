/*
 * Shows the score of the finished exam. onViewCreated takes the enabled ViewConfig from the
 * activity-scoped ExamActivityViewModel and fills in the name, the correct count, the progress bar
 * and the percentage from its maxHeight and maxWidth. A ResultClickListener of kind 0 goes on a
 * fixed view, and one of kind 1 goes on the action text, which forwards resultLabel to the
 * callback. The message and result handlers are empty.
 */
package app.conductor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.lanlaria.conductor.pr.free.ExamActivityViewModel;


import app.inputcontent.ContentCallback;
import app.ui.ErrorHandler;
import menu.model.ViewConfig;

import androidx.lifecycle.ViewModelProvider;

public class ResultsFragment extends BaseExamFragment implements ErrorHandler {

    public TextView examNameText;
    public ProgressBar progressBar;
    public TextView scoreText;
    public TextView percentText;
    public TextView actionText;
    public TextView headerText;
    public static final int DEFAULT_STATE = 0;
    /**
     * Sent when the action text is clicked; it stays "regresar" unless the score is under 100%, in
     * which case it becomes "incorrectas" and the action text changes.
     */
    public String resultLabel = "regresar";

    @Override
    public final void handleResult(int requestCode, int resultCode) {
    }

    @Override
    public final void onMessageBroadcast(Object message, String sender) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Log.i("j", "onCreateView");
        return inflater.inflate(2131492942, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Log.i("j", "onViewCreated");
        this.examNameText = (TextView) view.findViewById(2131296475);
        this.progressBar = (ProgressBar) view.findViewById(2131296678);
        this.scoreText = (TextView) view.findViewById(2131296478);
        this.percentText = (TextView) view.findViewById(2131296476);
        this.actionText = (TextView) view.findViewById(2131296533);
        this.headerText = (TextView) view.findViewById(2131296481);
        view.findViewById(2131296525).setOnClickListener(new ResultClickListener(this,0));
        ExamActivityViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(ExamActivityViewModel.class);
        // Each enabled exam writes into the same views, so if several are enabled the last one is
        // what stays on screen.
        for (ViewConfig exam : viewModel.exams.getValue()) {
            if (exam.enabled) {
                // An integer percentage rounded down; for example, 17 of 20 gives 1700 / 20 = 85.
                // maxWidth must not be 0.
                int progress = (exam.maxHeight * 100) / exam.maxWidth;
                this.examNameText.setText(exam.title);
                this.scoreText.setText(exam.maxHeight + " DE " + exam.maxWidth + " CORRECTAS");
                this.progressBar.setProgress(100);
                this.progressBar.setProgress(progress);
                this.percentText.setText(progress + "%");
                if (progress < 100) {
                    resultLabel = "incorrectas";
                    this.actionText.setText(2131886180);
                }
                this.actionText.setOnClickListener(new ResultClickListener(this,1));
            }
        }
        viewModel.zoomLevel.observe(
                getViewLifecycleOwner(),
                new ContentCallback(this,4)
        );
    }

    @Override
    public final void setCallback(ErrorHandler callback) {
        this.callback = callback;
    }
}
