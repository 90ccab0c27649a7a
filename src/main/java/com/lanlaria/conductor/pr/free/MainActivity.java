/*
 * Hosts a book list and a drawer menu that share the menuFragment container, plus a detail
 * container when the layout has detailPane. Fragments report through onMessageBroadcast: sender
 * "g" with "Comenzar" opens ExamActivity, behind an interstitial held by the view model, and
 * sender "m" carries menu commands that scroll the list or start share and email intents.
 * MainActivityViewModel holds the ad, progress and reading position. On pause, progress, night
 * mode and the first fully visible list position go to shared preferences, and on resume progress
 * and position are read back. In single-pane layout back closes an open drawer before it leaves
 * the activity.
 */
package com.lanlaria.conductor.pr.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InterstitialDismissCallback;

import interstitial.InterstitialAdLoader;



import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.lifecycle.ViewModelProvider;


import app.ui.BaseDialogActivity;
import app.ui.MainActivityObserver;
import app.ui.MainFragment;

import app.conductor.ui.BookListFragment;
import app.conductor.ui.EmptyFragment;
import app.conductor.ui.ListFragment;
import app.conductor.ui.PlaceholderFragment;

public class MainActivity extends BaseDialogActivity {
    public static final int DEFAULT_REQUEST = 0;
    public MainActivityViewModel viewModel;
    /**
     * True when the inflated layout contains detailPane; back and "m" messages then leave the
     * drawer as it is.
     */
    public boolean dualPane = false;
    /**
     * Created in onCreate with this activity as callback; its recyclerView is scrolled by menu
     * commands and read on pause.
     */
    public BookListFragment sidebarFragment;
    /**
     * Created in onCreate and added over the sidebar by toggleMenu; its visibility decides what
     * back does.
     */
    public ListFragment drawer;


    public final void toggleMenu() {
        Log.i("MainActivity", "flipMenu");
        // Visibility picks the direction: a visible drawer is closed, and in any other state it is
        // opened.
        boolean isVisible = drawer.isVisible();

        if (isVisible) {

            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);

            // The replace removes the drawer and puts the sidebar back, and the sidebar gets its
            // options menu again.
            ft.replace(R.id.menuFragment, sidebarFragment, String.valueOf(R.id.bookList));
            // Kept off the back stack because onBackPressed closes the drawer itself.
            ft.disallowAddToBackStack();
            ft.commit();
            Fragment fragment = sidebarFragment;
            fragment.setHasOptionsMenu(true);
        } else {

            // Hides the soft keyboard of the focused view, if any, before the drawer slides in.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, 0, 0);

            // add, not replace, keeps the sidebar underneath; its options menu is turned off while
            // the drawer covers it.
            ft.add(R.id.menuFragment, drawer, String.valueOf(R.id.menuList));
            ft.disallowAddToBackStack();
            ft.commit();
            Fragment fragment = sidebarFragment;
            fragment.setHasOptionsMenu(false);
        }
    }

    @Override
    public final void onDialogResult(int requestCode, int resultCode) {

        final String tag = "MainActivity";
        Log.i(tag, "onDialogResult(" + requestCode + ", " + resultCode + ")");
        // Only request codes 900 and 902 act here: they close all activities in the task.
        if (requestCode == 900 || requestCode == 902) {
            finishAffinity();
        }
    }

    @Override
    public final void onMessageBroadcast(Object message, String fromSender) {

        final String tag = "MainActivity";
        Log.i(tag, "onMessageBroadcast(" + fromSender + ", " + message + ")");
        // Both branches assume message is a String; any other type throws ClassCastException here.
        String text = (String) message;
        // Starting an exam: a held interstitial is shown and its dismiss callback takes over. Otherwise
        // ExamActivity opens at once and another ad load is requested for next time.
        if (fromSender.equals("g") && text.equals("Comenzar")) {
            Log.i(tag, "openExamActivity");
            InterstitialAdLoader ad = viewModel.interstitialAd;
            if (ad != null) {
                ad.show(this);
                ad.setContentCallback(new InterstitialDismissCallback(this, 2));
            } else {
                startActivity(new Intent(this, ExamActivity.class));
                viewModel.loadInterstitialAd();
            }

        }

        // In single-pane layout the drawer is toggled first, so a command chosen from the open
        // drawer also closes it.
        if (fromSender.equals("m")) {
            if (!dualPane)
                toggleMenu();
            Intent intent = null;
            switch (text) {
                case "portada":
                    // Scrolls the book list back to position 0.
                    sidebarFragment.recyclerView.scrollToPosition(0);
                    break;

                case "share":
                    intent = new Intent();
                    // Shares a fixed link as plain text.
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://site.example/cpr");
                    intent.setType("text/plain");
                    break;

                case "email":
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Conductor Puerto Rico en Android");
                    // The chooser wraps the send intent so the user picks a mail app.
                    intent = Intent.createChooser(intent, "Send Email");
                    break;

                default:
                    // Any other text is read as an item position, so "12" scrolls to item 12;
                    // non-numeric text throws NumberFormatException.
                    sidebarFragment.recyclerView.scrollToPosition(Integer.parseInt(text));
                    break;
            }
            // Only share and email build an intent; the scroll commands leave it null.
            if (intent != null)
                startActivity(intent);
        }
    }


    /**
     * Registers the view model as a lifecycle observer before inflating the layout, then sets
     * dualPane from whether detailPane exists. menuFragment first gets a PlaceholderFragment, and
     * in dual pane detailFragment gets an EmptyFragment. The sidebar and drawer get this activity
     * as callback but are not added here. Two MainActivityObserver instances, with indexes 0 and
     * 1, watch adsLoaded and isLoading.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final String tag = "MainActivity";
        super.onCreate(savedInstanceState);
        Log.i(tag, "onCreate");

        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(MainActivityViewModel.class);
        // BaseViewModel implements LifecycleObserver, so the view model receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);

        setContentView(R.layout.activity_main);

        // Only layouts that contain detailPane turn on dual-pane mode.
        if (findViewById(R.id.detailPane) != null) {
            dualPane = true;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(R.string.title_book_list);
        }

        sidebarFragment = new BookListFragment();
        Log.i("c", "setMenuItemSelectedListener");
        sidebarFragment.callback = this;
        drawer = new app.conductor.ui.ListFragment();
        Log.i("o", "setMenuItemSelectedListener");
        drawer.callback = this;

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.menuFragment, new PlaceholderFragment(), String.valueOf(R.id.mainFragment));
        ft.commit();

        if (dualPane) {
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            ft2.replace(R.id.detailFragment, new EmptyFragment(), String.valueOf(R.id.mainFragment));
            ft2.commit();
        }

        viewModel.adsLoaded.observe(this, new MainActivityObserver(this, 0));
        viewModel.isLoading.observe(this, new MainActivityObserver(this, 1));

    }


    /**
     * In one apply(), writes progress under saved_zoom_level (cast to Float), the default night
     * mode under saved_language and the first completely visible list position under
     * saved_loaded_count.
     */
    @Override
    public final
    void onPause() {
        super.onPause();
        final String tag = "MainActivity";
        Log.i(tag, "onPause");
        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (viewModel.progress.getValue() != null)
            editor.putFloat(getString(R.string.saved_zoom_level), (Float) viewModel.progress.getValue());
        editor.putInt(getString(R.string.saved_language), AppCompatDelegate.getDefaultNightMode());

        // The position is saved only when the list and its layout manager exist; otherwise the
        // stored value stays as it was.
        RecyclerView recyclerView = sidebarFragment.recyclerView;
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // First completely visible item of the list
                // NO_POSITION (-1) is stored when no item is fully visible.
                int savedCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                editor.putInt(getString(R.string.saved_loaded_count), savedCount);
                // The same position goes into the view model so that it matches what was stored.
                viewModel.readingPosition.setValue(savedCount);
            }
        }

        editor.apply();
    }

    /**
     * Reads back what onPause stored; absent keys give progress 0.0f and position 0, the top of
     * the list.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final String tag = "MainActivity";
        Log.i(tag, "onResume");
        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        Float zoomLevel = pref.getFloat(getString(R.string.saved_zoom_level), 0.0f);
        viewModel.progress.setValue(zoomLevel);

        Integer loadedCount = pref.getInt(getString(R.string.saved_loaded_count), 0);
        viewModel.readingPosition.setValue(loadedCount);

    }


    /**
     * In single pane with the drawer open, back closes the drawer instead of leaving. In dual
     * pane, or with the drawer closed, the default back handling runs.
     */
    @Override
    public final
    void onBackPressed() {

        final String tag = "MainActivity";
        Log.i(tag, "onBackPressed");

        boolean isVisible = drawer.isVisible();
        if (!isVisible || dualPane) {
            super.onBackPressed();
        } else {
            toggleMenu();
        }

    }

    @Override
    public final
    boolean onOptionsItemSelected(MenuItem item) {
        final String tag = "MainActivity";
        Log.i(tag, "onOptionsItemSelected");
        // Home toggles the drawer in either layout, and settings opens MainFragment tagged
        // "bottomSheetFragment". The superclass result is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                toggleMenu();
                break;
        }

        switch (item.getItemId()) {
            case R.id.action_settings:
                new MainFragment().show(getSupportFragmentManager(), "bottomSheetFragment");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
