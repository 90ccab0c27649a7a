/*
 * Runs the exam screens in one content container, swapping fragments as its fragments report
 * messages through onMessageBroadcast and dialog results through onDialogResult. The sender name
 * picks the step: "d" starts an exam for the chosen title, "f" shows results, and "j" goes back or
 * opens the list, behind an interstitial when one is held. Lists and zoom level come from
 * ExamActivityViewModel, which onCreate must obtain before any message or pause arrives. On pause
 * the zoom level and night mode are written to shared preferences, and on resume fragment
 * callbacks are pointed at this instance again.
 */
package com.lanlaria.conductor.pr.free;

import options.AdRequestOptions;

import adsapi.OnInitCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.InterstitialDismissCallback;

import interstitial.InterstitialAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.AdCallback;
import app.ui.BaseDialogActivity;
import app.ui.ExamActivityRef;
import app.ui.ExamResultObserver;

import app.conductor.ui.BaseExamFragment;
import app.conductor.ui.ExamListFragment;
import app.conductor.ui.ResultsFragment;

import menu.model.MenuEntry;
import menu.model.ViewConfig;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.lifecycle.ViewModelProvider;


public class ExamActivity extends BaseDialogActivity {

    public static final int RESULT_NONE = 0;
    /**
     * Null when no ad is held; the "j" branch then skips the ad and decides by network state.
     */
    public InterstitialAdLoader interstitialAd;
    /**
     * Set in onCreate; onMessageBroadcast and onPause dereference it, so they rely on onCreate
     * having run.
     */
    public ExamActivityViewModel viewModel;

    public final void openIncorrectFragment() {
        Log.i("ExamActivity", "openIncorrectFragment");

        // Four animations: the last two play when back pops this entry.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        BaseExamFragment baseExamFragment = new ExamListFragment();
        baseExamFragment.setCallback(this);
        ft.replace(R.id.contentFragment, baseExamFragment, ExamListFragment.TAG);

        // Add the transaction to the back stack without a name
        if (!ft.isAddToBackStackAllowed()) {
            // Checked before addToBackStack so that a transaction that forbids back stack entries
            // fails here with a clear message.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * Called from onResume so that fragments the manager already holds send their messages to this
     * instance.
     */
    public final void refreshFragments() {

        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseExamFragment)
                ((BaseExamFragment) fragment).setCallback(this);
        }
    }

    /**
     * Each visible BaseExamFragment handles the result first, and hidden ones are skipped. Request
     * codes 900 and 902 then close every activity in the task with finishAffinity, whatever the
     * result code.
     */
    @Override
    public final void onDialogResult(int requestCode, int resultCode) {


        final String tag = "ExamActivity";
        Log.i(tag, "onDialogResult(requestCode: " + requestCode + " resultCode: " + resultCode + ")");
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseExamFragment && fragment.isVisible()) {
                BaseExamFragment baseFragment = ((BaseExamFragment) fragment);
                baseFragment.handleResult(requestCode, resultCode);
            }
        }
        if (requestCode == 900 || requestCode == 902) {
            finishAffinity();
        }
    }

    @Override
    public final void onMessageBroadcast(Object message, String fromSender) {

        final String tag = "ExamActivity";
        Log.i(tag, "onMessageBroadcast(Sender: " + fromSender + " Message: " + message + ")");

        // For "d", message is the exam title to start. It is compared with each ViewConfig title,
        // so a title that matches none leaves every exam disabled.
        if (fromSender.equals("d")) {

            // Throws if the lists were never set; the view model sets answers in its constructor
            // and the other two in loadExamData.
            Objects.requireNonNull(viewModel.questions.getValue());
            for (MenuEntry entry : viewModel.questions.getValue())
                entry.expanded = true;

            Objects.requireNonNull(viewModel.exams.getValue());
            // Resets minWidth and padding to 0 on every exam, then enables only the match. For
            // example, titles A and B with message B leave only B enabled.
            for (ViewConfig exam : viewModel.exams.getValue()) {
                exam.minWidth = 0;
                exam.padding = 0;
                if (exam.title.equals(message))
                    exam.enabled = true;
                else
                    exam.enabled = false;
            }

            Objects.requireNonNull(viewModel.answers.getValue());
            // Answers from an earlier run are dropped before the new exam fragment is created.
            viewModel.answers.getValue().clear();

            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

            BaseExamFragment baseExamFragment = new app.conductor.ui.ExamFragment();
            baseExamFragment.setCallback(this);
            ft.replace(R.id.contentFragment, baseExamFragment, "h");

            // Add the transaction to the back stack without a name
            if (!ft.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            ft.addToBackStack(null);
            ft.commit();
        } else if (fromSender.equals("f")) {

            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

            // Results replace the exam without a back stack entry, so back does not reverse this
            // transaction.
            BaseExamFragment baseExamFragment = new ResultsFragment();
            baseExamFragment.setCallback(this);
            ft.replace(R.id.contentFragment, baseExamFragment, "j");
            ft.commit();

        } else if (fromSender.equals("j")) {

            // "regresar" goes back. Otherwise a held interstitial is shown, and its dismiss callback is
            // set as its callback right after. Without an ad, the list opens only when online. If
            // offline, the error dialog uses request code 900, which onDialogResult turns into
            // finishing the task.
            if (message.equals("regresar"))
                this.onBackPressed();
            else if (interstitialAd != null) {
                interstitialAd.show(this);
                interstitialAd.setContentCallback(new InterstitialDismissCallback(this, 1));
            } else {
                // Connectivity is checked only when no ad is held.
                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A network that is still connecting counts as online here.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    openIncorrectFragment();
                } else {
                    String errorTitle = getResources().getString(R.string.error_title_internet);
                    String errorMessage = getResources().getString(R.string.error_incorrectas);
                    Objects.requireNonNull(viewModel.zoomLevel.getValue());
                    // The zoom level is handed to the dialog; requireNonNull throws if it was
                    // cleared, though the view model starts it at 0.0f.
                    showErrorMessage(errorTitle, errorMessage, 900, viewModel.zoomLevel.getValue());

                }
            }
        }

    }


    /**
     * Order matters: the layout must exist before fragments go into contentFragment, and the view
     * model must be fetched before its loaded flag is observed. ExamResultObserver receives
     * savedInstanceState along with this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        final String tag = "ExamActivity";
        super.onCreate(savedInstanceState);
        Log.i(tag, "onCreate");
        // Entry animation; onBackPressed plays the reverse pair on the way out.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        setContentView(R.layout.activity_exam);

        ExamActivityRef backStackListener = new ExamActivityRef(this);
        // Back stack changes are reported to ExamActivityRef, which holds this activity.
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(R.string.title_disclaimer);
        }

        String ad = getApplication().getString(R.string.admob_interstical_id);
        // Starts loading an interstitial at once; the outcome goes to an AdCallback built with
        // this activity and index 0.
        InterstitialAdLoader.load(this, ad, new OnInitCallback(new AdRequestOptions(7)), new AdCallback(this, 0));

        // The provider returns the same ExamActivityViewModel across configuration changes, so the
        // XML is parsed once per view model, not on every recreation.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(ExamActivityViewModel.class);

        // loaded is posted true only at the end of loadExamData, so this observer fires after a
        // successful parse and not at all if parsing threw.
        viewModel.loaded.observe(this, new ExamResultObserver(this, savedInstanceState));

    }


    /**
     * Saves the zoom level only when it is non-null, and always saves the current default night
     * mode under saved_language, which loadExamData reads back to set the night mode. apply()
     * writes in the background.
     */
    @Override
    public final
    void onPause() {
        super.onPause();
        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (viewModel.zoomLevel.getValue() != null)
            editor.putFloat(getString(R.string.saved_zoom_level), viewModel.zoomLevel.getValue());
        editor.putInt(getString(R.string.saved_language), AppCompatDelegate.getDefaultNightMode());
        editor.apply();
    }

    @Override

    public final void onBackPressed() {
        // super pops the back stack or finishes the activity; the transition set after it plays
        // the reverse of the entry animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    @Override
    public final
    boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item opens app.ui.ExamFragment tagged "examSheetFragment"; every item,
        // handled or not, still returns the superclass result.
        if (id == R.id.action_settings)
            new app.ui.ExamFragment().show(getSupportFragmentManager(), "examSheetFragment");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each return to the foreground so that callbacks point at the live activity.
        refreshFragments();
    }
}
