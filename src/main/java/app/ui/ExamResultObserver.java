/*
 * Reacts to a Boolean LiveData value for an ExamActivity. A false value shows an error dialog with
 * request code 902 at the current zoom level. A true value, only when the activity started without
 * saved state, replaces the content container with a ReviewFragment that calls back into the
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.lanlaria.conductor.pr.free.ExamActivity;

import app.conductor.ui.ReviewFragment;

import java.util.Objects;

public final class ExamResultObserver implements Observer {

    public final ExamActivity activity;
    public final Bundle savedState;

    public ExamResultObserver(ExamActivity examActivity, Bundle bundle) {
        this.activity = examActivity;
        this.savedState = bundle;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int resultNone = ExamActivity.RESULT_NONE;
        ExamActivity examActivity = this.activity;
        examActivity.getClass();
        Log.i("ExamActivity", "onChanged: " + booleanValue);
        if (!booleanValue) {
            String title = examActivity.getResources().getString(2131886163);
            String message = examActivity.getResources().getString(2131886164);
            Float f = (Float) examActivity.viewModel.zoomLevel.getValue();
            // zoomLevel must hold a value before false arrives, or this throws.
            Objects.requireNonNull(f);
            examActivity.showErrorMessage(title, message, 902, f.floatValue());
        } else if (this.savedState == null) {
            FragmentManager fragmentManager = examActivity.fragmentManager;
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            ReviewFragment reviewFragment = new ReviewFragment();
            reviewFragment.setCallback(examActivity);
            // The fragment goes in under tag "h", replacing whatever the container held.
            transaction.replace(2131296329, reviewFragment, "h");
            transaction.commit();
        }
    }
}
