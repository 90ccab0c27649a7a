package app.ui;

import com.lanlaria.conductor.pr.free.ExamActivity;

/**
 * Holds a fixed reference to one ExamActivity.
 */
public final class ExamActivityRef {

    public final ExamActivity activity;

    public ExamActivityRef(ExamActivity examActivity) {
        this.activity = examActivity;
    }
}
