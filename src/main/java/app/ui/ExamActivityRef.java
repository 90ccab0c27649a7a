package app.ui;

import androidx.fragment.app.FragmentManager;

import com.lanlaria.conductor.pr.free.ExamActivity;

/**
 * Holds a fixed reference to one ExamActivity.
 * On each back stack change it points the activity's exam fragments at it again.
 */
public final class ExamActivityRef implements FragmentManager.OnBackStackChangedListener {

    public final ExamActivity activity;

    public ExamActivityRef(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void onBackStackChanged() {
        activity.refreshFragments();
    }
}
