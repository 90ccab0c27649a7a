/*
 * Per-question countdown for ExamFragment. When it runs out, the question counts as handled but
 * unanswered: a null answer is recorded and the exam moves on. Each tick shows the time left as
 * MM:SS.
 */
package app.conductor.ui;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import menu.model.ViewConfig;

public final class ExamCountdownTimer extends CountDownTimer {
    public final ExamFragment fragment;

    public ExamCountdownTimer(ExamFragment fragment) {
        // Runs 62000 ms in total and ticks every 1000 ms.
        super(62000,1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        ViewConfig current = fragment.currentExam;
        // Increments the same handled-question counter that onMessageBroadcast increments, and
        // clears expanded so the question is not picked again.
        int i = current.minWidth;
        current.minWidth = i + 1;
        fragment.currentQuestion.expanded = false;
        fragment.recordAnswer(null);
        fragment.showNextQuestion();
    }


    @Override
    public final void onTick(long millisUntilFinished) {
        // One second is taken off before formatting; for example, 61500 ms left becomes 60500,
        // which is 1 minute and 0 seconds, shown as 01:00.
        millisUntilFinished -= 1000;
        fragment.timerText.setText(
                String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                )
        );
    }
}
