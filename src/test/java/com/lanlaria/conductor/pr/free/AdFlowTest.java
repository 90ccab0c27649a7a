/*
 * Runs MainActivity and ExamActivity under Robolectric with the ads library's failLoadsForTest
 * switch to check several things: how native ads are stocked, refilled, served and destroyed, the
 * error dialog shown when no ad loads, and the interstitial and banner loads. Tests drive the main
 * looper by hand, so the tasks that loads and callbacks post finish before each assertion.
 * bannerAds holds loaded native ads not yet shown and nativeAds holds those already shown; showing
 * an ad row moves one ad from the first list to the second.
 */
package com.lanlaria.conductor.pr.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.conductor.ui.MessageDialogFragment;
import app.inputcontent.ContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.NativeAdImpl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The app's native, interstitial and banner ad flows, run through the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private static final int AD_900 = 12, AD_901 = 18; // the book's two ad rows

    @After
    public void switchOff() {
        // Resets the static switch so that a test making loads fail does not make them fail in the
        // tests that follow.
        MobileAds.failLoadsForTest = false;
    }

    private static void idle() {
        // Runs the tasks now due on the main looper, so that pending loads and their callbacks
        // finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> start() {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    private static LinkedList<NativeAd> banner(MainActivity a) {
        return a.viewModel.bannerAds.getValue();
    }

    private static LinkedList<NativeAd> used(MainActivity a) {
        return a.viewModel.nativeAds.getValue();
    }

    /** The reader goes back to the cover and scrolls down until the ad row is about to show. */
    private static RecyclerView scrollTowards(MainActivity a, int position) {
        RecyclerView list = a.sidebarFragment.recyclerView;
        // Every call starts from the same place, so the ad row is bound again each time and can
        // take another ad.
        for (int p : new int[] {0, 8}) {
            list.scrollToPosition(p);
            idle();
        }
        // No idle follows this scroll: the caller decides when the layout that binds the row runs.
        list.scrollToPosition(position);
        return list;
    }

    private static void showAdRow(MainActivity a, int position) {
        scrollTowards(a, position);
        idle();
    }

    /** Lays the list out now, as a frame drawn between two queued tasks. */
    private static void layoutNow(RecyclerView list) {
        // Measures exactly at the list's current size, so the layout keeps the bounds the list
        // already has.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static String shownHeadline(MainActivity a, int position) {
        // Fails with a NullPointerException when no view is bound at position.
        View row = a.sidebarFragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.ad_headline)).getText().toString();
    }

    private static MessageDialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MessageDialogFragment) return (MessageDialogFragment) f;
        return null;
    }

    private static Fragment book(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    private static boolean homeAsUp(MainActivity a) {
        return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text)) return true;
        return false;
    }

    @Test
    public void bookAppearsOnceFiveNativeAdsAreStored() {
        MainActivity a = start().get();
        assertEquals(5, banner(a).size());
        assertTrue(used(a).isEmpty());
        assertSame(a.sidebarFragment, book(a));
        assertTrue(homeAsUp(a));
    }

    @Test
    @Config(qualifiers = "large")
    public void dualPaneShowsMenuBesideBookWithoutHomeIcon() {
        MainActivity a = start().get();
        assertSame(a.sidebarFragment, book(a));
        assertSame(a.drawer, a.getSupportFragmentManager().findFragmentById(R.id.detailFragment));
        assertFalse(homeAsUp(a));
    }

    @Test
    public void oneAdThenFailuresStillShowsBookWithoutError() {
        // Built step by step and stopped before visible, so that loads can be made to fail between
        // the first ad and the rest.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        MainActivity a = c.get();
        // Runs one task at a time until the first native ad is stored; bannerAds may still be
        // unset at first.
        while (a.viewModel.bannerAds == null || banner(a).isEmpty())
            shadowOf(Looper.getMainLooper()).runOneTask();
        MobileAds.failLoadsForTest = true; // the other four requested ads fail
        c.visible();
        idle();
        assertNull(dialog(a));
        assertSame(a.sidebarFragment, book(a));
    }

    @Test
    public void noAdAtAllOpensError902AndItsOkClosesTheApp() {
        MobileAds.failLoadsForTest = true;
        MainActivity a = start().get();
        MessageDialogFragment d = dialog(a);
        assertEquals(a.getString(2131886163),
                ((TextView) d.requireView().findViewById(R.id.dialog_title)).getText().toString());
        // With no ad loaded, the book fragment is not shown.
        assertNotSame(a.sidebarFragment, book(a));
        d.requireView().findViewById(R.id.button_dialog_ok).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void error902ShowsItsWholeMessageAndButtonOnADialogOfNormalWidth() {
        MobileAds.failLoadsForTest = true;
        MainActivity a = start().get();
        MessageDialogFragment d = dialog(a);
        View window = d.getDialog().getWindow().getDecorView();
        // The dialog window must take at least 90% of the screen width.
        assertTrue(window.getWidth() >= 0.9 * a.getResources().getDisplayMetrics().widthPixels);
        for (int id : new int[] {R.id.dialog_title, R.id.dialog_message, R.id.button_dialog_ok}) {
            TextView text = d.requireView().findViewById(id);
            // Each text must show its whole content and end inside the window.
            MainScreenTest.showsWhole(text);
            assertTrue(MainScreenTest.bottomInWindow(text) <= window.getHeight());
        }
    }

    @Test
    public void shownAdsMoveToUsedListAndLastOneTriggersRefill() {
        MainActivity a = start().get();
        NativeAd first = banner(a).getFirst();
        showAdRow(a, AD_900);
        // The first stored ad is the one shown, and it is the only one moved.
        assertEquals(Collections.singletonList(first), used(a));
        assertEquals(4, banner(a).size());
        for (int i = 0; i < 4; i++) showAdRow(a, AD_900);
        assertEquals(5, used(a).size());
        // Showing the fifth ad empties the stock, and the refill brings back five ads, none of
        // them already used.
        assertEquals(5, banner(a).size());
        assertTrue(Collections.disjoint(used(a), banner(a)));
    }

    @Test
    public void failedRefillServesAnEarlierAdAndNoError() throws Exception {
        MainActivity a = start().get();
        List<String> headlines = new ArrayList<>();
        for (NativeAd ad : banner(a)) headlines.add(((NativeAdImpl) ad).remoteAd.getHeadline());
        for (int i = 0; i < 4; i++) showAdRow(a, AD_900);
        MobileAds.failLoadsForTest = true;
        showAdRow(a, AD_900);
        // The refill failed, so no fresh ad is left.
        assertTrue(banner(a).isEmpty());
        showAdRow(a, AD_901); // its row was never shown, so any ad in it was served now
        // The row shows one of the five ads loaded at start.
        assertTrue(headlines.contains(shownHeadline(a, AD_901)));
        assertNull(dialog(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void noSecondRefillWhileOneIsLoading() {
        MainActivity a = start().get();
        for (int i = 0; i < 4; i++) showAdRow(a, AD_900);
        RecyclerView list = scrollTowards(a, AD_900);
        layoutNow(list); // shows the last fresh ad; its impression starts the refill
        new Handler(Looper.getMainLooper()).post(() -> {
            list.scrollToPosition(AD_901);
            layoutNow(list); // bound while the refill is still loading
        });
        idle();
        // Five ads are stored, the count that a single refill brings, as the test above shows.
        assertEquals(5, banner(a).size());
    }

    @Test
    public void interstitialsGoToTheirOwnScreen() {
        // The main screen's view model and the exam screen each load and hold their own
        // interstitial.
        assertNotNull(start().get().viewModel.interstitialAd);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        idle();
        assertNotNull(exam.interstitialAd);
    }

    @Test
    public void failedInterstitialLoadsHoldNoAdAndLogTheirMessage() {
        MobileAds.failLoadsForTest = true;
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        MainActivity main = start().get();
        assertNull(exam.interstitialAd);
        assertNull(main.viewModel.interstitialAd);
        // The failure message is logged under each screen's tag; the main screen's line also names
        // the failing callback.
        assertTrue(logged("ExamActivity", "No interstitial to show"));
        assertTrue(logged("MainActivityViewModel", "onInterstitialAdFailedToLoad: No interstitial to show"));
    }

    @Test
    public void clearingDestroysHeldAdsAndAnyThatArriveLater() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        showAdRow(a, AD_900);
        List<NativeAd> held = new ArrayList<>(banner(a));
        held.addAll(used(a));
        // Tearing the activity down clears the view model, which destroys every ad it holds, fresh
        // or used.
        c.pause().stop().destroy();
        for (NativeAd ad : held) assertTrue(((NativeAdImpl) ad).remoteAd.isDestroyed());
        RemoteNativeAd late = new RemoteNativeAd("", null, null, null, null, null, null);
        // An ad arriving after clearing is destroyed at once and is not stored.
        new ContentCallback(a.viewModel, 2).onNativeAdLoaded(new NativeAdImpl(late));
        assertTrue(late.isDestroyed());
        // The stock stays at the four ads left after the first one was shown.
        assertEquals(4, banner(a).size());
    }

    @Test
    public void examScreenBannerLoads() {
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        idle();
        RecyclerView groups = exam.findViewById(R.id.list);
        // The banner is only looked up after the first group's text has been clicked.
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_0).performClick();
        idle();
        ViewGroup adBanner = exam.findViewById(R.id.ad_banner);
        // The banner's first child is a TextView that shows the expected label once the banner has
        // loaded.
        assertEquals("Anuncio", ((TextView) adBanner.getChildAt(0)).getText().toString());
    }
}
