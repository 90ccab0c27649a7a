/*
 * Runs one timed exam. It picks the first enabled ViewConfig from the activity-scoped
 * ExamActivityViewModel, then shows questions from the shuffled question list one at a time, each
 * with its options in a ResultsAdapter and its own ExamCountdownTimer. A chosen option arrives
 * through onMessageBroadcast and a timeout through the timer's onFinish. Both mark the question
 * used, advance the counters on currentExam and call showNextQuestion, and wrong or missing
 * answers are logged into viewModel.answers. When no eligible question is left, showNextQuestion
 * saves scores to SharedPreferences and sends EXAM_IS_DONE to callback.
 */
package app.conductor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lanlaria.conductor.pr.free.ExamActivityViewModel;

import java.util.Collections;
import java.util.LinkedList;

import app.inputcontent.ContentCallback;
import app.results.ClickHandler;
import app.results.ResultsAdapter;
import app.ui.ErrorHandler;

import options.AdRequestOptions;
import adsupport.BaseBanner;
import adsapi.OnInitCallback;
import menu.model.Category;
import menu.model.MenuEntry;
import menu.model.MenuItemUrls;
import menu.model.ViewConfig;

import androidx.lifecycle.ViewModelProvider;

public class ExamFragment extends BaseExamFragment
        implements ErrorHandler {

    public ResultsAdapter optionsAdapter;
    /**
     * The exam in progress, with its counters: minWidth counts handled questions and maxWidth
     * minus minWidth is shown as remaining. padding counts correct answers, and minHeight selects
     * questions by their count, with 0 meaning any question.
     */
    public ViewConfig currentExam;
    /**
     * The question on screen; answering or timing out clears its expanded flag, so
     * showNextQuestion will not choose it again.
     */
    public MenuEntry currentQuestion;
    public TextView questionText;
    public TextView timerText;
    public TextView remainingText;
    public ImageView roadImage;
    public ImageView otherImage;
    public ImageView leftIcon;
    public ImageView rightIcon;
    /**
     * At most one timer runs at a time: it is cancelled in onStop, when an answer arrives and
     * before a new one starts.
     */
    public CountDownTimer timer;
    public static final int DEFAULT_STATE = 0;
    public ExamActivityViewModel viewModel;
    public float zoomScale;

    @Override
    public final void onStop() {
        super.onStop();
        Log.i("f", "onStop");
        // Cancelling here keeps onFinish from advancing the exam after the fragment has stopped.
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Log.i("f", "onViewCreated");
        BaseBanner adView = (AdView) view.findViewById(2131296334);
        adView.loadAd(new OnInitCallback(new AdRequestOptions(7)));

        Context context = getContext();
        this.optionsAdapter = new ResultsAdapter(context, DEFAULT_STATE);
        // The adapter gets this fragment as its ErrorHandler; every response it sends is cast to
        // Category.
        this.optionsAdapter.navigator = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        roadImage = view.findViewById(2131296801);
        otherImage = view.findViewById(2131296690);
        questionText = (TextView) view.findViewById(2131296682);
        RecyclerView option = (RecyclerView) view.findViewById(2131296686);
        option.setLayoutManager(linearLayoutManager);
        option.setAdapter(optionsAdapter);
        // With no item animator, rows are redrawn at once when submitList swaps in the next
        // question's options.
        option.setItemAnimator(null);
        timerText = (TextView) view.findViewById(2131296793);
        remainingText = (TextView) view.findViewById(2131296675);
        leftIcon = (ImageView) view.findViewById(2131296794);
        rightIcon = (ImageView) view.findViewById(2131296676);

        // Both images start hidden, and showNextQuestion reveals at most one of them per question.
        roadImage.setVisibility(View.GONE);
        otherImage.setVisibility(View.GONE);

        // The first enabled exam becomes currentExam; exams must hold a list with an enabled
        // entry, because showNextQuestion reads currentExam straight away.
        for (ViewConfig currentExam : viewModel.exams.getValue()) {
            if (currentExam.enabled) {
                this.currentExam = currentExam;
                break;
            }
        }
        this.viewModel.zoomLevel.observe(
                getViewLifecycleOwner(),
                new ContentCallback(this,3)
        );
        // Shows the first question and starts its timer.
        showNextQuestion();
    }

    /**
     * Appends one review entry to viewModel.answers: the question's subtitle and title, the chosen
     * option's text (null on a timeout) and the text of the option marked CORRECT. If several
     * options are marked CORRECT the last one wins, and if none is, the correct text is null.
     * answers must already hold a LinkedList.
     */
    public final void recordAnswer(Category markedOption) {
        String optionCorrection = null;
        for (Object option : this.currentQuestion.items) {
            Category correctOption = (Category) option;
            if (correctOption.result.equals("CORRECT")) {
                optionCorrection = correctOption.text;
            }
        }
        MenuItemUrls menuItemUrls = new MenuItemUrls(
                this.currentQuestion.subtitle,
                this.currentQuestion.title,
                markedOption != null ? markedOption.text : null,
                optionCorrection
        );
        LinkedList<MenuItemUrls> answers = (LinkedList<MenuItemUrls>) this.viewModel.answers.getValue();
        answers.add(menuItemUrls);
    }

    public final void showNextQuestion() {
        // Remaining is maxWidth minus minWidth; for example, maxWidth 20 after 3 handled questions
        // shows 17.
        remainingText.setText(String.valueOf(currentExam.maxWidth - currentExam.minWidth));
        roadImage.setVisibility(View.GONE);
        otherImage.setVisibility(View.GONE);
        LinkedList<MenuEntry> questionDatas = (LinkedList<MenuEntry>) viewModel.questions.getValue();
        if (questionDatas != null) {
            // The shared list is shuffled in place, so the first eligible entry is a random pick.
            // An entry is eligible when its count equals minHeight, or minHeight is 0, and its
            // expanded flag is still true.
            Collections.shuffle(questionDatas);
            for (MenuEntry questionData : questionDatas) {
                if (questionData.count == currentExam.minHeight || currentExam.minHeight == 0) {
                    if (questionData.expanded) {
                        currentQuestion = questionData;
                        String questionImage = questionData.title;
                        if (questionImage != null) {
                            ImageView view;
                            // A title containing "road" goes to roadImage and any other title goes
                            // to otherImage; the drawable is looked up using the title as its
                            // resource name.
                            if (questionImage.contains("road")) {
                                view = roadImage;
                            } else {
                                view = otherImage;
                            }
                            int drawable = getResources().getIdentifier(questionData.title, "drawable", requireActivity().getPackageName());
                            view.setImageResource(drawable);
                            view.setVisibility(View.VISIBLE);
                            // An AnimationDrawable does not play until it is started explicitly.
                            if (view.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) view.getDrawable()).start();
                            }
                            // Tapping the image hands its drawable id to a ClickHandler.
                            view.setOnClickListener(new ClickHandler(drawable,2, this));
                        }
                        questionText.setText(questionData.subtitle);
                        optionsAdapter.submitList(questionData.items);
                        // The old timer is cancelled before a fresh one starts, so only one
                        // onFinish can ever advance the exam.
                        CountDownTimer countDownTimer = timer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        timer = new ExamCountdownTimer(this).start();
                        // Returning here skips the end-of-exam steps below.
                        return;
                    }
                }
            }
        }
        else {
            // A null question list shows an error toast and then falls through to the same
            // end-of-exam steps as an exhausted list.
            String error = getResources().getString(2131886164);
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        }
        try {
            androidx.fragment.app.FragmentActivity host = getActivity();
            Context context;
            if (host == null) {
                context = null;
            } else {
                context = host;
            }
            if (context != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences(
                        getResources().getString(2131886112),
                        Context.MODE_PRIVATE
                ).edit();
                // With minHeight 0 every exam's score is saved; otherwise only currentExam's is.
                // For each exam saved, padding is copied into maxHeight and stored under the
                // exam's title; for example, padding 15 saves 15.
                if (this.currentExam.minHeight == 0) {
                    for (ViewConfig exam: viewModel.exams.getValue()) {
                        int points = exam.maxHeight = exam.padding;
                        editor.putInt(exam.title, points);
                    }
                } else {
                    ViewConfig viewConfig = currentExam;
                    int points = viewConfig.maxHeight = viewConfig.padding;
                    editor.putInt(viewConfig.title, points);
                }
                // apply writes the preferences in the background without blocking this thread.
                editor.apply();
            }
        } catch (Exception e) {
            // A failure while saving only shows a toast; the exam still ends below.
            String warn = getResources().getString(2131886167);
            Toast.makeText(getContext(), warn, Toast.LENGTH_LONG).show();
        }
        // callback must be set by now; the receiver gets "EXAM_IS_DONE" with sender "f".
        callback.onMessageBroadcast("EXAM_IS_DONE", "f");
    }

    /**
     * Handles an option that the adapter reports as chosen; response must be a Category, or the
     * cast fails.
     */
    @Override
    public final void onMessageBroadcast(Object response, String sender) {
        Log.i("f", "onMessageBroadcast(Sender: " + sender + " Message: " + response + ")");
        // The timer is stopped first, so its onFinish cannot count this question a second time.
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        ViewConfig viewConfig = currentExam;
        int i = viewConfig.minWidth;
        viewConfig.minWidth = i + 1;
        this.currentQuestion.expanded = false;
        Category marked = (Category) response;
        Log.i("f", "CORRECTION: " + marked.result);
        // A correct answer adds one to currentExam.padding; when minHeight is 0, it also adds one
        // to each exam whose minHeight equals the question's count. A wrong answer goes to
        // recordAnswer, so between this method and onFinish, answers collects only wrong or
        // timed-out questions.
        if (marked.result.equals("CORRECT")) {
            viewConfig = currentExam;
            i = viewConfig.padding;
            viewConfig.padding = i + 1;
            if (viewConfig.minHeight == 0) {
                for (ViewConfig viewConfig2: viewModel.exams.getValue()) {
                    if (viewConfig2.minHeight == this.currentQuestion.count) {
                        viewConfig2.padding++;
                    }
                }
            }
        } else {
            recordAnswer(marked);
        }
        showNextQuestion();
    }

    @Override
    public final void setCallback(ErrorHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onViewCreated, which reads viewModel.exams right
        // away.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ExamActivityViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Log.i("f", "onCreateView");
        return inflater.inflate(2131492940, container, false);
    }

    @Override
    public final void handleResult(int requestCode, int resultCode) {
    }
}
