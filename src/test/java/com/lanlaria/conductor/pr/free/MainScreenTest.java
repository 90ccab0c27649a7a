/*
 * Drives MainActivity under Robolectric: the book list of sections and ads, the navigation menu,
 * the text-size sheet, search, image zoom and the button that opens ExamActivity. Every helper is
 * static and takes the activity, and each test builds its own activity through start(). The book
 * is the BookListFragment found by the tag R.id.bookList; in single pane the menu replaces it in
 * menuFragment when home is tapped, while in dual pane the menu stays in detailFragment. Row
 * lookups lay the RecyclerView out by hand so bound rows exist without a frame, and the looper is
 * drained after each user action.
 */
package com.lanlaria.conductor.pr.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.conductor.ui.BookListFragment;
import app.conductor.ui.InfoDialogFragment;
import app.conductor.ui.ListFragment;
import app.results.BookSectionAdapter;
import app.results.MenuAdapter;
import app.ui.MainFragment;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.slider.Slider;
import java.text.Normalizer;
import java.util.Calendar;
import menu.model.SectionStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main screen, run from MainActivity as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Map the index of a section's text or image entry to its view id; sections with more than
     * three entries would run past these arrays.
     */
    static final int[] TEXTS = {R.id.text_0, R.id.text_1, R.id.text_2};
    static final int[] IMAGES = {R.id.image_0, R.id.image_1, R.id.image_2};
    /** Per book row: first text size (sp) and first image width (dp), density 1. */
    static final String[] SIZES = {"", "22", "16", "15", "20", "20 140", "20 240", "20 80", "20 100", "16 100",
            "16", "16", "", "20", "16 64", "16 64", "18 100", "20 96", "", "18", "14"};

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    /**
     * Looks up the fragment in a container by its id, so the result changes when the menu replaces
     * the book.
     */
    static Fragment pane(MainActivity a, int id) { return a.getSupportFragmentManager().findFragmentById(id); }

    static RecyclerView book(MainActivity a) {
        return ((BookListFragment) a.getSupportFragmentManager().findFragmentByTag("" + R.id.bookList)).recyclerView;
    }

    /**
     * Measures and lays out again at the view's current size so the layout manager reflects the
     * latest scroll without waiting for a frame.
     */
    static LinearLayoutManager laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return (LinearLayoutManager) rv.getLayoutManager();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        laidOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row counts as shown only when it is completely visible.
     */
    static boolean shown(RecyclerView rv, int position) {
        LinearLayoutManager lm = laidOut(rv);
        return lm.findFirstCompletelyVisibleItemPosition() <= position && position <= lm.findLastCompletelyVisibleItemPosition();
    }

    /** The user scrolls the book until row `position` is at the top. */
    static void scrollTo(RecyclerView rv, int position) {
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Confirms the scroll really put the row at the top.
        assertEquals(position, laidOut(rv).findFirstCompletelyVisibleItemPosition());
    }

    static float size(View row, int id) { return ((TextView) row.findViewById(id)).getTextSize(); }

    static Toolbar bar(MainActivity a) { return a.findViewById(R.id.action_bar); }

    /** Taps the action bar's home (menu) button. */
    static void home(MainActivity a) {
        // Clicks each ImageButton child of the toolbar; the home navigation button is reached this
        // way.
        for (int i = 0; i < bar(a).getChildCount(); i++) {
            if (bar(a).getChildAt(i) instanceof ImageButton) bar(a).getChildAt(i).performClick();
        }
        idle();
    }

    /** Taps menu row `position`, opening the menu first in single pane. */
    static void choose(MainActivity a, int position) {
        // In single pane the menu appears only after tapping home; in dual pane it stays open in
        // detailFragment.
        if (!a.dualPane) home(a);
        ListFragment menu = (ListFragment) pane(a, a.dualPane ? R.id.detailFragment : R.id.menuFragment);
        row(menu.recyclerView, position).findViewById(R.id.row_container).performClick();
        idle();
    }

    static Slider textSizeSlider(MainActivity a) {
        // Calls the options handler directly instead of clicking the toolbar item, then drains the
        // looper so the sheet's view exists.
        a.onOptionsItemSelected(bar(a).getMenu().findItem(R.id.action_settings));
        idle();
        return ((MainFragment) a.getSupportFragmentManager().findFragmentByTag("bottomSheetFragment"))
                .getView().findViewById(R.id.text_size_slider);
    }

    /**
     * Sets the query without submitting, then polls up to 100 times with 20 ms sleeps until the
     * book holds the expected number of rows; the final assert fails if it never does.
     */
    static void search(MainActivity a, String query, int expected) throws InterruptedException {
        ((SearchView) bar(a).getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        for (int i = 0; i < 100 && book(a).getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        assertEquals(expected, book(a).getAdapter().getItemCount());
    }

    /** The red parts of a text, accents stripped and lower-cased, each followed by '|'. */
    static String red(TextView t) {
        // Only spans whose color is exactly Color.RED are collected, in the order getSpans returns
        // them.
        StringBuilder sb = new StringBuilder();
        if (t.getText() instanceof Spanned) {
            Spanned s = (Spanned) t.getText();
            for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                if (span.getForegroundColor() == Color.RED) sb.append(s, s.getSpanStart(span), s.getSpanEnd(span)).append('|');
            }
        }
        // NFD splits accented letters into base plus marks and \p{M}+ removes the marks, e.g.
        // "Señal" becomes "senal".
        return Normalizer.normalize(sb, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase();
    }

    static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** Every line of the text fits in its view, each line ending between words. */
    static void showsWhole(TextView t) {
        // Needs a laid-out TextView, so callers run in native graphics mode; the text's height
        // must fit inside the view's padded content area.
        android.text.Layout l = t.getLayout();
        assertTrue(t.getText().toString(), l.getHeight() <= t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom());
        for (int i = 0; i + 1 < l.getLineCount(); i++) {
            // Each line except the last must end on a whitespace character, so no word is broken
            // across lines.
            assertTrue(t.getText().toString(), Character.isWhitespace(t.getText().charAt(l.getLineEnd(i) - 1)));
        }
    }

    static int bottomInWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window y plus height gives the bottom edge in window coordinates.
        return at[1] + v.getHeight();
    }

    static String started(MainActivity a) {
        // getNextStartedActivity consumes the intent, so each call reports the next activity
        // started, or null if none.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    // ---- the eight jobs ----

    @Test
    public void startShowsEverySectionTypeAndAds() {
        MainActivity a = start().get();
        assertEquals(a.getString(R.string.title_book_list), a.getSupportActionBar().getSubtitle());
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
        BookSectionAdapter adapter = (BookSectionAdapter) book(a).getAdapter();
        // The book always has 21 rows, matching the 21 entries of SIZES.
        assertEquals(21, adapter.getItemCount());
        for (int p = 0; p < 21; p++) {
            SectionStore s = adapter.getItem(p);
            View v = row(book(a), p);
            // The selectedIndex value picks the checks: 900 or 901 rows must hold a native ad with
            // a headline, 800 rows must contain the current year, any other row shows each of its
            // items in order.
            if (s.selectedIndex == 900 || s.selectedIndex == 901) {
                FrameLayout frame = v.findViewById(R.id.ad_frame);
                assertTrue("ad at " + p, frame.getChildAt(0) instanceof NativeAdView);
                assertTrue(((TextView) frame.findViewById(R.id.ad_headline)).getText().length() > 0);
                continue;
            }
            if (s.selectedIndex == 800) {
                assertTrue(((TextView) v.findViewById(R.id.text_0)).getText().toString()
                        .contains("" + Calendar.getInstance().get(Calendar.YEAR)));
            } else {
                for (int i = 0; i < s.items.size(); i++) {
                    assertEquals(s.items.get(i), ((TextView) v.findViewById(TEXTS[i])).getText().toString());
                    assertEquals(View.VISIBLE, v.findViewById(TEXTS[i]).getVisibility());
                }
            }
            for (int i = 0; i < s.history.size(); i++) {
                ImageView im = v.findViewById(IMAGES[i]);
                assertEquals("image at " + p, View.VISIBLE, im.getVisibility());
                assertNotNull(im.getDrawable());
            }
            // "20 140" at row 5 expects a 20 px first text and a 140 px first image; an empty
            // entry skips the text check and a missing second number skips the width check.
            String[] want = SIZES[p].split(" ");
            if (!want[0].isEmpty()) assertEquals("size at " + p, Float.parseFloat(want[0]), size(v, R.id.text_0), 0.01);
            if (want.length > 1) assertEquals("width at " + p, Integer.parseInt(want[1]), v.findViewById(R.id.image_0).getLayoutParams().width);
        }
    }

    @Test
    public void homeButtonTogglesMenuAndBackClosesIt() {
        MainActivity a = start().get();
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(R.drawable.ic_menu_nav, shadowOf(bar(a).getNavigationIcon()).getCreatedFromResId());
        home(a);
        ListFragment menu = (ListFragment) pane(a, R.id.menuFragment);
        // The menu has 7 rows and the book stays visible under it.
        assertEquals(7, ((MenuAdapter) menu.recyclerView.getAdapter()).getItemCount());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("" + R.id.bookList).isVisible());
        home(a);
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
        // A second home tap removes the menu and puts the book back.
        assertFalse(menu.isAdded());
        home(a);
        a.onBackPressed();
        idle();
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
        assertFalse(a.isFinishing());
        // With the menu open, Back only closes it; a further Back finishes the activity.
        a.onBackPressed(); // no menu open: Back leaves
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuChoicesScrollShareAndEmail() {
        MainActivity a = start().get();
        // Row 13 is off screen at start, so becoming shown proves the menu choice scrolled the
        // book.
        assertFalse(shown(book(a), 13));
        choose(a, 3); // "Capítulo 2": book row 13
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
        assertTrue(shown(book(a), 13));
        choose(a, 1); // portada
        assertEquals(0, laidOut(book(a)).findFirstCompletelyVisibleItemPosition());
        // Menu row 5 sends a share intent with the site text, row 6 an email wrapped in a chooser;
        // neither leaves the menu open.
        choose(a, 5);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://site.example/cpr", share.getStringExtra(Intent.EXTRA_TEXT));
        choose(a, 6);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
    }

    @Test
    public void textSizeSheetGrowsBookAndMenuAndIsSaved() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        Slider slider = textSizeSlider(a);
        slider.setValue(3f);
        ((View) slider.getParent()).findViewById(R.id.sheet_close).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("bottomSheetFragment"));
        assertEquals(16 + 3, size(row(book(a), 2), R.id.text_0), 0.01);
        // At zoom 3 book text grows 1 px per step, 16 to 19, and images 2 px per step, 140 to 146,
        // at density 1.
        assertEquals(140 + 2 * 3, row(book(a), 5).findViewById(R.id.image_0).getLayoutParams().width);
        home(a);
        // The menu rows use the same zoom as the book.
        assertEquals(16 + 3, size(row(((ListFragment) pane(a, R.id.menuFragment)).recyclerView, 1), R.id.text_0), 0.01);
        c.pause();
        assertEquals(3f, prefs().getFloat(a.getString(R.string.saved_zoom_level), -1f), 0.01);
    }

    @Test
    public void readingPositionSavedOnPauseAndRestoredOnResume() {
        ActivityController<MainActivity> c = start();
        RecyclerView rv = book(c.get());
        scrollTo(rv, 9);
        c.pause();
        // The first fully visible row is saved on pause under saved_loaded_count; resume scrolls
        // back to it after the test moved to row 0.
        assertEquals(9, prefs().getInt(c.get().getString(R.string.saved_loaded_count), -1));
        scrollTo(rv, 0);
        c.resume();
        idle();
        assertTrue(shown(rv, 9));
    }

    @Test
    public void searchKeepsMatchingSectionsInRed() throws Exception {
        MainActivity a = start().get();
        // An unaccented query matches 6 sections, and every red part normalizes to exactly
        // "senal", while the shown text keeps its accent.
        search(a, "senal", 6);
        for (int p = 0; p < 6; p++) {
            View v = row(book(a), p);
            String found = "";
            for (int id : TEXTS) if (v.findViewById(id) != null) found += red(v.findViewById(id));
            assertTrue("row " + p + ": " + found, found.matches("(senal\\|)+"));
        }
        assertEquals("Señal de PARE", ((TextView) row(book(a), 1).findViewById(R.id.text_0)).getText().toString());
    }

    @Test
    public void imageTapZoomsAndCreditImageOpensLink() {
        // Zoom 2 saved before start makes the zoom caption 18 + 2 px.
        prefs().edit().putFloat(RuntimeEnvironment.getApplication().getString(R.string.saved_zoom_level), 2f).commit();
        MainActivity a = start().get();
        row(book(a), 5).findViewById(R.id.image_0).performClick(); // type 330, road_sign_stop
        idle();
        InfoDialogFragment dialog = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment) dialog = (InfoDialogFragment) f;
        }
        assertTrue(dialog.getDialog().isShowing());
        ImageView image = dialog.getView().findViewById(R.id.zoom_image);
        assertEquals(R.drawable.road_sign_stop, shadowOf(image.getDrawable()).getCreatedFromResId());
        TextView caption = dialog.getView().findViewById(R.id.zoom_caption);
        assertEquals(18 + 2, caption.getTextSize(), 0.01);
        // Tapping the caption dismisses the dialog.
        caption.performClick();
        idle();
        assertFalse(dialog.isAdded());
        // The image of row 16 opens a web link with ACTION_VIEW instead of a zoom dialog.
        row(book(a), 16).findViewById(R.id.image_0).performClick(); // book_image_cycling
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.vecteezy.com/free-vector/cycling", link.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTallImageLeavesItsCaptionShownBelowIt() {
        MainActivity a = start().get();
        row(book(a), 7).findViewById(R.id.image_0).performClick(); // semaforo_rojo, 32 x 64
        idle();
        InfoDialogFragment dialog = (InfoDialogFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InfoDialogFragment).findFirst().get();
        View image = dialog.requireView().findViewById(R.id.zoom_image);
        View caption = dialog.requireView().findViewById(R.id.zoom_caption);
        assertTrue(caption.getHeight() > 0);
        // The image must end at or above the caption's top, and the caption must end inside the
        // dialog's window.
        assertTrue(bottomInWindow(image) <= bottomInWindow(caption) - caption.getHeight());
        assertTrue(bottomInWindow(caption) <= dialog.getDialog().getWindow().getDecorView().getHeight());
    }

    @Test
    public void comenzarShowsInterstitialThenOpensExam() {
        MainActivity a = start().get();
        // An interstitial is loaded when the activity starts; the first tap shows it, so nothing
        // starts until the looper runs.
        Object first = a.viewModel.interstitialAd;
        assertNotNull(first);
        row(book(a), 19).findViewById(R.id.text_0).performClick();
        assertNull(started(a)); // the ad is up
        idle();
        assertEquals(ExamActivity.class.getName(), started(a));
        assertNotNull(a.viewModel.interstitialAd);
        // After the ad the exam opens and a new, different ad is loaded.
        assertNotSame(first, a.viewModel.interstitialAd);
    }

    // ---- rules and branches ----

    /** Case and accents ignored both ways; an empty search (harmless mistake) brings the whole book back unmarked. */
    @Test
    public void searchIgnoresCaseAndEmptyQueryRestoresBook() throws Exception {
        MainActivity a = start().get();
        // Upper case and an accent in the query still match; row 1's text_1 holds two red "pare"
        // parts.
        search(a, "PÁRE", 2); // "Señal de PARE"; "Rojo: pare. ... prepárese"
        assertEquals("pare|pare|", red(row(book(a), 1).findViewById(R.id.text_1)));
        // An empty query brings all 21 rows back with no red.
        search(a, "", 21);
        assertEquals("", red(row(book(a), 7).findViewById(R.id.text_1)));
        search(a, "\u0301", 17); // a lone accent mark keeps every section with text and marks nothing
        assertEquals("", red(row(book(a), 0).findViewById(R.id.text_0)));
        // Hangul grows under NFD, so this match lies past the end of the original text.
        ((SectionStore) ((BookSectionAdapter) book(a).getAdapter()).items.get(2)).items.set(0, "안전 운전 정지");
        // The section's text is changed in place before searching, so the one remaining row must
        // show that text unchanged.
        search(a, "정지", 1);
        assertEquals("안전 운전 정지", ((TextView) row(book(a), 0).findViewById(R.id.text_0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "large")
    public void dualPaneKeepsMenuBesideBook() {
        MainActivity a = start().get();
        assertTrue(pane(a, R.id.detailFragment) instanceof ListFragment);
        assertTrue(pane(a, R.id.menuFragment) instanceof BookListFragment);
        // In dual pane there is no home-as-up button, and Back finishes at once since no menu can
        // be closed.
        assertEquals(0, a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertFalse(shown(book(a), 13));
        choose(a, 3);
        assertTrue(shown(book(a), 13));
        assertTrue(pane(a, R.id.detailFragment) instanceof ListFragment);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextStartRestoresTextSizeAndPosition() {
        ActivityController<MainActivity> c = start();
        textSizeSlider(c.get()).setValue(2f);
        scrollTo(book(c.get()), 9);
        // A full teardown saves the zoom and position; the next start() restores both, and the
        // sheet's slider shows zoom 2 again.
        c.pause().stop().destroy();
        idle();
        MainActivity a = start().get();
        assertEquals(9, laidOut(book(a)).findFirstCompletelyVisibleItemPosition());
        assertEquals(16 + 2, size(row(book(a), 9), R.id.text_0), 0.01);
        assertEquals(2f, textSizeSlider(a).getValue(), 0.01);
    }

    /** No interstitial held (a quick second tap): ExamActivity opens at once and an ad is loaded again. */
    @Test
    public void comenzarWithoutHeldAdOpensExamAtOnce() {
        MainActivity a = start().get();
        View button = row(book(a), 19).findViewById(R.id.text_0);
        button.performClick();
        String next = null;
        // Runs main-looper tasks one at a time, at most 50, stopping as soon as ExamActivity
        // starts, so the ad that is loaded after it has not arrived yet.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            next = started(a);
        }
        assertNotNull(next);
        // The held ad was used, so a second tap finds none and starts ExamActivity at once, before
        // any idle.
        assertNull(a.viewModel.interstitialAd);
        button.performClick();
        assertEquals(ExamActivity.class.getName(), started(a));
        idle();
        // Draining the looper loads a new interstitial.
        assertNotNull(a.viewModel.interstitialAd);
    }
}
