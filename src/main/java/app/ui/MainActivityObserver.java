package app.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.lanlaria.conductor.pr.free.MainActivity;

import compat.CompatActionBar;

import java.util.Objects;

import util.ParcelWriter;
import widget.ToolbarWrapper;

/**
 * kind 0: false shows error 902, and true shows the sidebar plus either the drawer or a home icon.
 * Other kinds only show error 900 on false.
 */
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
        // The observed value must be a non-null Boolean, or this line throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
                int defaultRequest = MainActivity.DEFAULT_REQUEST;
                mainActivity.getClass();
                if (!booleanValue) {
                    String title = mainActivity.getResources().getString(2131886163);
                    String message = mainActivity.getResources().getString(2131886164);
                    Float f = (Float) mainActivity.viewModel.progress.getValue();
                    // Progress must be set before a false value arrives, or this throws.
                    Objects.requireNonNull(f);
                    mainActivity.showErrorMessage(title, message, 902, f.floatValue());
                } else {
                    FragmentManager fragmentManager = mainActivity.fragmentManager;
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.i(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                    // Each tag is its id written in decimal, so 2131296370 becomes the tag
                    // "2131296370".
                    transaction.h(2131296330, mainActivity.sidebarFragment, String.valueOf(2131296370));
                    transaction.d(false);
                    // In dual-pane mode the drawer goes into a second container in its own
                    // transaction. Otherwise the action bar gets a navigation icon instead.
                    if (mainActivity.dualPane) {
                        FragmentManager secondManager = mainActivity.fragmentManager;
                        secondManager.getClass();
                        androidx.fragment.app.a_2 secondTransaction = new androidx.fragment.app.a_2(secondManager);
                        secondTransaction.i(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                        secondTransaction.h(2131296331, mainActivity.drawer, String.valueOf(2131296583));
                        secondTransaction.d(false);
                    } else {
                        CompatActionBar actionBar = mainActivity.getSupportActionBar();
                        if (actionBar != null) {
                            ToolbarWrapper wrapper = (ToolbarWrapper) actionBar.decorToolbar;
                            Drawable drawable = ParcelWriter.loadDrawable(wrapper.toolbar.getContext(), 2131165431);
                            wrapper.navigationIcon = drawable;
                            // Bit 4 is ActionBar's home-as-up flag. The icon is shown only while
                            // that bit is set.
                            int homeFlag = wrapper.displayOptions & 4;
                            Toolbar toolbar = wrapper.toolbar;
                            if (homeFlag != 0) {
                                // If the drawable fails to load, the wrapper's default icon is
                                // used.
                                if (drawable == null) {
                                    drawable = wrapper.defaultNavigationIcon;
                                }
                                toolbar.setNavigationIcon(drawable);
                            } else {
                                toolbar.setNavigationIcon((Drawable) null);
                            }
                            ToolbarWrapper wrapper2 = (ToolbarWrapper) actionBar.decorToolbar;
                            int options = wrapper2.displayOptions;
                            actionBar.homeAsUpSet = true;
                            // Clears bit 4 and sets it again, keeping the other bits, so options
                            // 10 becomes 14.
                            wrapper2.setDisplayOptions((options & (-5)) | 4);
                        }
                    }
                }
                return;
            default:
                int request = MainActivity.DEFAULT_REQUEST;
                mainActivity.getClass();
                // A true value needs no action for this kind.
                if (!booleanValue) {
                    String title = mainActivity.getResources().getString(2131886306);
                    String message = mainActivity.getResources().getString(2131886312);
                    Float f = (Float) mainActivity.viewModel.progress.getValue();
                    Objects.requireNonNull(f);
                    mainActivity.showErrorMessage(title, message, 900, f.floatValue());
                    return;
                }
                return;
        }
    }
}
