/*
 * Handles Boolean LiveData updates for MainActivity, with kind choosing the reaction. For kind 0,
 * false shows an error dialog with request code 902. True puts the sidebar fragment into one
 * container, then either puts the drawer fragment into a second container in dual-pane layout or
 * sets a home-as-up indicator on the action bar otherwise. For any other kind, false shows a
 * different error dialog with code 900 and true does nothing. Both dialogs use the view model's
 * progress value as the zoom level.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.lanlaria.conductor.pr.free.MainActivity;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;


public final class MainActivityObserver implements Observer {

    public final int kind;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        int kind = this.kind;
        // A null value throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
                int defaultRequest = MainActivity.DEFAULT_REQUEST;
                mainActivity.getClass();
                if (!booleanValue) {
                    String title = mainActivity.getResources().getString(2131886163);
                    String message = mainActivity.getResources().getString(2131886164);
                    Float f = (Float) mainActivity.viewModel.progress.getValue();
                    // progress must hold a value before false arrives, or this throws.
                    Objects.requireNonNull(f);
                    mainActivity.showErrorMessage(title, message, 902, f.floatValue());
                } else {
                    // Unlike ExamResultObserver, this commits on every true value, with no
                    // saved-state check.
                    FragmentManager fragmentManager = mainActivity.fragmentManager;
                    fragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                    // The tag is the decimal text of the resource id number.
                    transaction.replace(2131296330, mainActivity.sidebarFragment, String.valueOf(2131296370));
                    transaction.commit();
                    if (mainActivity.dualPane) {
                        // The drawer gets its own transaction, committed after the sidebar's.
                        FragmentManager secondManager = mainActivity.fragmentManager;
                        secondManager.getClass();
                        androidx.fragment.app.FragmentTransaction secondTransaction = secondManager.beginTransaction();
                        secondTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                        secondTransaction.replace(2131296331, mainActivity.drawer, String.valueOf(2131296583));
                        secondTransaction.commit();
                    } else {
                        ActionBar actionBar = mainActivity.getSupportActionBar();
                        // getSupportActionBar can return null when the activity has no action bar,
                        // so the indicator is set only when one exists.
                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(2131165431);
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }
                    }
                }
                return;
            default:
                int request = MainActivity.DEFAULT_REQUEST;
                mainActivity.getClass();
                if (!booleanValue) {
                    String title = mainActivity.getResources().getString(2131886306);
                    String message = mainActivity.getResources().getString(2131886312);
                    Float f = (Float) mainActivity.viewModel.progress.getValue();
                    Objects.requireNonNull(f);
                    // Request code 900 keeps this dialog apart from the 902 one shown for kind 0.
                    mainActivity.showErrorMessage(title, message, 900, f.floatValue());
                    return;
                }
                return;
        }
    }
}
