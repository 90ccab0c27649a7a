/*
 * Drives ExamActivity under Robolectric the way a user does: open a group from the exam list,
 * answer each timed question, read the results screen, then follow its action to the wrong-answer
 * list or back to the list. start() fills the shared fields ctl and a, so every other helper must
 * run after it, and a second start() points them at a new activity. Helpers find views by laying
 * out RecyclerViews by hand and clicking them, then drain the main looper. Assertions read the
 * activity's view model and the SharedPreferences file that holds each group's score under its
 * title.
 */
package com.lanlaria.conductor.pr.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.conductor.ui.*;
import app.results.TextItemHolder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.slider.Slider;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import menu.model.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The exam screens, run from ExamActivity as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreenTest {
    /**
     * A group title, used both as the text of list row 1 and as the SharedPreferences key that
     * stores that group's score.
     */
    static final String SIGNS = "Señales de tránsito";
    /**
     * Kept so tests can pause the activity; a is replaced on each start(), so helpers always read
     * the latest activity.
     */
    ActivityController<ExamActivity> ctl;
    ExamActivity a;

    /** The view-model factory is a static singleton that would keep an earlier test's Application. */
    @Before
    public void freshViewModelFactory() throws Exception {
        Field f = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The flag is static, so resetting it after each test keeps failed ad loads from reaching
     * later tests.
     */
    @After
    public void tearDown() { MobileAds.failLoadsForTest = false; }

    ExamActivity start() {
        // setup() takes the activity through create, start and resume; idle() then runs the work
        // those steps posted, so the fragments and lists are populated before the test reads them.
        ctl = Robolectric.buildActivity(ExamActivity.class).setup();
        a = ctl.get();
        idle();
        return a;
    }

    /**
     * Runs only the main-looper tasks that are due now, without moving the clock, so the exam
     * countdown only advances through idleFor.
     */
    static void idle() { shadowOf(getMainLooper()).idle(); }

    /**
     * Polls up to 100 times with 20 ms sleeps, about 2 s in all, draining the looper each time so
     * work finishing off the main thread can post its result; the final assert fails the test if
     * the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { Thread.sleep(20); idle(); }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the same file the app reads, named by the preference_file_key resource, so tests can
     * seed scores before start().
     */
    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    Fragment content() { return a.getSupportFragmentManager().findFragmentById(R.id.contentFragment); }

    /**
     * Scrolls, then measures and lays out at a fixed 480 x 4000 so the RecyclerView binds the row
     * without a real frame; if the row were still unbound the view holder would be null and
     * itemView would throw.
     */
    View row(int pos) {
        RecyclerView list = content().requireView().findViewById(R.id.list);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Clicks the row's text_0; the cast throws if the click did not replace the content with an
     * ExamFragment.
     */
    ExamFragment openGroup(int pos) {
        row(pos).findViewById(R.id.text_0).performClick();
        idle();
        return (ExamFragment) content();
    }

    /** Plays the open exam: per question 'c' correct, 'w' wrong, 't' lets the countdown run out. */
    void play(String moves) throws InterruptedException {
        // The content fragment is read again for every move because each answer can replace it. A
        // 't' advances the clock 62 s, past the countdown that starts at 61 s, and moves on
        // without clicking.
        for (char m : moves.toCharArray()) {
            ExamFragment f = (ExamFragment) content();
            if (m == 't') { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(62)); continue; }
            // The options adapter updates its list asynchronously, so a click before it holds the
            // current question's items would hit a stale row.
            waitFor(() -> f.optionsAdapter.getCurrentList().equals(f.currentQuestion.items));
            int i = 0;
            while (!((Category) f.currentQuestion.items.get(i)).result.equals(m == 'c' ? "CORRECT" : "WRONG")) i++;
            TextItemHolder h = (TextItemHolder) ((RecyclerView) f.requireView().findViewById(R.id.list))
                    .findViewHolderForAdapterPosition(i);
            h.layout.performClick();
            idle();
        }
    }

    /**
     * The moves string must have one move per question of the group, otherwise the cast to
     * ResultsFragment fails.
     */
    ResultsFragment take(int group, String moves) throws InterruptedException {
        openGroup(group);
        play(moves);
        return (ResultsFragment) content();
    }

    // Job 1
    @Test
    public void examListShowsTheGroupsWithTheirSavedScores() {
        // Seeds two scores. The whole-exam row adds the saved group scores, 2 + 1 = 3 of 7, and
        // percents drop the fraction: 3/7 gives 42%, 2/3 gives 66%; row 2 has no saved key and
        // shows 0 of its 2.
        prefs().edit().putInt(SIGNS, 2).putInt("Seguridad", 1).commit();
        start();
        assertEquals(a.getString(R.string.title_disclaimer), a.getSupportActionBar().getSubtitle());
        assertTrue(content() instanceof ReviewFragment);
        View whole = row(0), signs = row(1);
        assertEquals("Examen completo", text(whole, R.id.group_title));
        assertEquals("3 DE 7 CORRECTAS", text(whole, R.id.score));
        assertEquals("42%", text(whole, R.id.percent));
        assertEquals(SIGNS, text(signs, R.id.group_title));
        assertEquals("2 DE 3 CORRECTAS", text(signs, R.id.score));
        assertEquals("66%", text(signs, R.id.percent));
        assertEquals(66, ((ProgressBar) signs.findViewById(R.id.score_progress)).getProgress());
        assertEquals("0 DE 2 CORRECTAS", text(row(2), R.id.score));
    }

    /**
     * Native graphics mode gives the TextViews a real text Layout with line breaks, which
     * showsWhole measures.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSummaryRowBreaksItsTextsOnlyBetweenWords() {
        start();
        RecyclerView list = content().requireView().findViewById(R.id.list);
        // Reads the row as setup() laid it out at the window's own size instead of through row(),
        // which would force a width of 480.
        View whole = list.findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[] {R.id.group_title, R.id.score, R.id.percent}) {
            MainScreenTest.showsWhole(whole.findViewById(id));
        }
    }

    // Job 2
    @Test
    public void aRowOpensATimedQuestionOfItsGroup() throws InterruptedException {
        start();
        ExamFragment f = openGroup(1);
        // Opening a group pushes exactly one back-stack entry.
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(SIGNS, f.currentExam.title);
        assertEquals(1, f.currentQuestion.count);
        assertEquals(f.currentQuestion.subtitle, text(f.requireView(), R.id.question_text));
        assertEquals(f.currentQuestion.items.size(), f.optionsAdapter.getItemCount());
        // The remaining count starts at the group's question count, 3 for this group.
        assertEquals("3", text(f.requireView(), R.id.remaining_count));
        // First tick: 61 s less the few frames the screen's entry animation moved the clock on.
        String first = text(f.requireView(), R.id.timer_text);
        assertTrue(first, first.equals("01:01") || first.equals("01:00"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time lowers the shown countdown by one second from whichever first
        // value was seen.
        assertEquals(first.equals("01:01") ? "01:00" : "00:59", text(f.requireView(), R.id.timer_text));
        assertEquals("Anuncio", ((TextView) ((ViewGroup) f.requireView().findViewById(R.id.ad_banner)).getChildAt(0)).getText());
        // A null title means the current question has no image, so answering it wrong moves to a
        // question that has one and drops the remaining count to 2.
        if (f.currentQuestion.title == null) { // one of the two questions with an image comes next
            play("w");
            assertEquals("2", text(f.requireView(), R.id.remaining_count));
        }
        // The title decides where the image shows: a title containing "road" uses road_image, any
        // other uses question_image.
        View image = f.requireView().findViewById(f.currentQuestion.title.contains("road") ? R.id.road_image : R.id.question_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof InfoDialogFragment));
    }

    /**
     * In these tests a ViewConfig's maxHeight carries the group's saved score, maxWidth its
     * question count and title its preference key.
     */
    List<ViewConfig> groups() { return a.viewModel.exams.getValue(); }

    List<MenuItemUrls> answers() { return a.viewModel.answers.getValue(); }

    MenuEntry question(String text) {
        return a.viewModel.questions.getValue().stream().filter(q -> q.subtitle.equals(text)).findFirst().get();
    }

    /**
     * Returns the text of the first option of q whose result matches; get() throws if there is
     * none.
     */
    String option(MenuEntry q, String result) {
        return q.items.stream().map(c -> (Category) c).filter(c -> c.result.equals(result)).findFirst().get().text;
    }

    /**
     * Expected text size in pixels: the base dimension plus the zoom in sp, e.g. zoom 2 adds 2 *
     * scaledDensity to the dimension.
     */
    float sp(int dimen, float zoom) {
        return a.getResources().getDimension(dimen) + zoom * a.getResources().getDisplayMetrics().scaledDensity;
    }

    void menuItem(int id) {
        // Checked first so a missing menu item fails here instead of the click doing nothing.
        assertNotNull(shadowOf(a).getOptionsMenu().findItem(id));
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    /**
     * Returns null when no MessageDialogFragment is attached, which the tests use to see that a
     * dialog was dismissed.
     */
    MessageDialogFragment dialog() {
        return (MessageDialogFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof MessageDialogFragment).findFirst().orElse(null);
    }

    void press(int button) {
        dialog().requireView().findViewById(button).performClick();
        idle();
    }

    // Job 3
    @Test
    public void answersAreScoredRecordedOrTimedOutAndTheScoreIsSaved() throws InterruptedException {
        start();
        // Correct, wrong, timed out: the score is 1, saved only under the played group's key. Both
        // misses are recorded in order: url holds the chosen option (null on time-out), imageUrl
        // the correct one, and a timed-out entry's subtitle holds the question's title.
        take(1, "cwt");
        assertEquals(1, groups().get(1).maxHeight);
        assertEquals(1, prefs().getInt(SIGNS, -1));
        assertFalse(prefs().contains("Examen completo"));
        assertEquals(2, answers().size());
        MenuItemUrls wrong = answers().get(0), late = answers().get(1);
        assertEquals(option(question(wrong.title), "WRONG"), wrong.url);
        assertEquals(option(question(wrong.title), "CORRECT"), wrong.imageUrl);
        assertEquals(question(late.title).title, late.subtitle);
        assertNull(late.url);
        assertEquals(option(question(late.title), "CORRECT"), late.imageUrl);
    }

    // Job 4
    @Test
    public void resultsShowTheScoreAndLeadThroughTheInterstitialToTheWrongAnswers() throws InterruptedException {
        start();
        // One correct of three gives 1/3 = 33%; a score below full makes the results action lead
        // to the wrong answers.
        View v = take(1, "cww").requireView();
        assertEquals(SIGNS, text(v, R.id.exam_name));
        assertEquals("1 DE 3 CORRECTAS", text(v, R.id.score));
        assertEquals("33%", text(v, R.id.percent));
        assertEquals(33, ((ProgressBar) v.findViewById(R.id.score_progress)).getProgress());
        assertEquals(a.getString(R.string.action_wrong_answers), text(v, R.id.results_action));
        // The image on the results screen opens an https link with ACTION_VIEW.
        v.findViewById(R.id.image_0).performClick();
        Intent credit = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, credit.getAction());
        assertTrue(credit.getDataString().startsWith("https://"));
        // An interstitial is held before the action is pressed and is consumed when it is, so the
        // field becomes null.
        assertNotNull(a.interstitialAd);
        v.findViewById(R.id.results_action).performClick();
        idle();
        assertTrue(content() instanceof ExamListFragment);
        assertNull(a.interstitialAd);
    }

    // Job 5
    @Test
    public void wrongAnswersListTheGivenAndCorrectAnswersWithImagesSizedByTheZoom() throws InterruptedException {
        // Saving zoom 2 before start() makes the results text and the answer images use it from
        // launch.
        prefs().edit().putFloat(RuntimeEnvironment.getApplication().getString(R.string.saved_zoom_level), 2f).commit();
        start();
        View results = take(1, "wwt").requireView();
        assertEquals(sp(R.dimen.score_text, 2), ((TextView) results.findViewById(R.id.score)).getTextSize(), 0.01);
        results.findViewById(R.id.results_action).performClick();
        idle();
        assertTrue(content() instanceof ExamListFragment);
        float density = a.getResources().getDisplayMetrics().scaledDensity;
        // All three answers are misses: two wrong ones with a given option, then a time-out shown
        // as answer_none, which the check on row 2 confirms.
        for (int i = 0; i < 3; i++) {
            MenuItemUrls u = answers().get(i);
            View r = row(i);
            assertEquals(u.title, text(r, R.id.question_text));
            assertEquals(u.url == null ? a.getString(R.string.answer_none) : u.url, text(r, R.id.answer_given));
            assertEquals(option(question(u.title), "CORRECT"), text(r, R.id.answer_correct));
            // Answers without an image subtitle have no image to size.
            if (u.subtitle == null) continue;
            boolean road = u.subtitle.contains("road");
            View image = r.findViewById(road ? R.id.road_image : R.id.question_image);
            assertEquals(View.VISIBLE, image.getVisibility());
            float base = a.getResources().getDimension(road ? R.dimen.image_road : R.dimen.image_default);
            // With zoom 2, images grow by 4 dp, twice the zoom: base + 4 * density, cast to int as
            // the layout width.
            assertEquals((int) (base + 4 * density), image.getLayoutParams().width);
        }
        assertEquals(a.getString(R.string.answer_none), text(row(2), R.id.answer_given));
    }

    // Job 6
    @Test
    public void resetAsksWithDialog103AndOnlyOkZeroesEveryScore() throws InterruptedException {
        // Cancel must leave both the view model and the saved score at 2; only OK writes 0, and it
        // writes it under every group's key, the whole exam included.
        prefs().edit().putInt(SIGNS, 2).putInt("Seguridad", 1).commit();
        start();
        menuItem(R.id.action_reset);
        assertEquals(103, dialog().requestCode);
        press(R.id.button_dialog_cancel);
        assertNull(dialog());
        assertEquals(2, groups().get(1).maxHeight);
        assertEquals(2, prefs().getInt(SIGNS, -1));
        menuItem(R.id.action_reset);
        press(R.id.button_dialog_ok);
        for (ViewConfig g : groups()) {
            assertEquals(0, g.maxHeight);
            assertEquals(0, prefs().getInt(g.title, -1));
        }
        assertEquals("0 DE 7 CORRECTAS", text(row(0), R.id.score));
        assertEquals("0 DE 3 CORRECTAS", text(row(1), R.id.score));
    }

    // Job 7
    @Test
    public void theTextSizeSheetResizesTheListAndTheOpenExam() throws InterruptedException {
        start();
        menuItem(R.id.action_settings);
        // The slider value is the zoom level; the list's text follows it as soon as the looper
        // runs.
        slider().setValue(3f);
        idle();
        assertEquals(sp(R.dimen.group_title_text, 3), ((TextView) row(1).findViewById(R.id.group_title)).getTextSize(), 0.01);
        ExamFragment f = openGroup(1);
        assertEquals(sp(R.dimen.book_text_body, 3), f.questionText.getTextSize(), 0.01);
        // Reopening the sheet shows the zoom already chosen, and moving it resizes the exam that
        // is open.
        menuItem(R.id.action_settings);
        assertEquals(3f, slider().getValue(), 0);
        slider().setValue(5f);
        idle();
        assertEquals(sp(R.dimen.book_text_body, 5), f.questionText.getTextSize(), 0.01);
        assertEquals(sp(R.dimen.exam_timer_text, 5), f.timerText.getTextSize(), 0.01);
    }

    Slider slider() {
        // The sheet is found by its tag; requireView throws if the settings sheet is not shown.
        Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("examSheetFragment");
        return sheet.requireView().findViewById(R.id.text_size_slider);
    }

    // Rules
    @Test
    public void theWholeExamAlsoScoresEachQuestionsGroupAndTheNextActivityListsTheSavedScores() throws InterruptedException {
        start();
        ExamFragment f = openGroup(0);
        // The whole exam has 7 questions, one or more from each group.
        assertEquals("7", text(f.requireView(), R.id.remaining_count));
        int own = f.currentQuestion.count;
        play("c");
        // After one correct answer the live counter in padding is 1 for the whole exam (minHeight
        // 0) and for the group whose minHeight equals the question's count, and 0 for every other
        // group.
        for (ViewConfig g : groups()) assertEquals(g.minHeight == 0 || g.minHeight == own ? 1 : 0, g.padding);
        MenuEntry missed = f.currentQuestion;
        play("wccccc");
        // The one wrong answer is the first, so only entry in the recorded answers.
        assertEquals(missed.subtitle, answers().get(0).title);
        List<ViewConfig> done = groups();
        // The second start() builds a new activity that reads the saved scores; done still holds
        // the first activity's groups.
        start();
        assertEquals("6 DE 7 CORRECTAS", text(row(0), R.id.score));
        for (int i = 1; i < 4; i++) {
            ViewConfig g = done.get(i);
            // Each group's saved score is its question count, less 1 for the group that held the
            // missed question.
            int score = g.maxWidth - (g.minHeight == missed.count ? 1 : 0);
            assertEquals(score, prefs().getInt(g.title, -1));
            assertEquals(score + " DE " + g.maxWidth + " CORRECTAS", text(row(i), R.id.score));
        }
    }

    @Test
    public void aFullScoreGoesBackToTheUpdatedList() throws InterruptedException {
        start();
        // Group 2 has two questions, so "cc" is a full score; the action then returns to the list,
        // whose row now shows 2 of 2.
        View v = take(2, "cc").requireView();
        assertEquals("100%", text(v, R.id.percent));
        assertNotEquals(a.getString(R.string.action_wrong_answers), text(v, R.id.results_action));
        v.findViewById(R.id.results_action).performClick();
        idle();
        assertTrue(content() instanceof ReviewFragment);
        assertEquals("2 DE 2 CORRECTAS", text(row(2), R.id.score));
    }

    @Test
    public void withoutAnAdTheWrongAnswersOpenWhenOnline() throws InterruptedException {
        // Set before start() so the first interstitial load already fails.
        MobileAds.failLoadsForTest = true;
        start();
        assertNull(a.interstitialAd);
        take(3, "cw").requireView().findViewById(R.id.results_action).performClick();
        idle();
        assertTrue(content() instanceof ExamListFragment);
    }

    @Test
    public void withoutAnAdOfflineShowsError900WhoseOkClosesTheApp() throws InterruptedException {
        MobileAds.failLoadsForTest = true;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so without an ad the results stay and dialog 900
        // opens; only its OK finishes the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        take(3, "cw").requireView().findViewById(R.id.results_action).performClick();
        idle();
        assertTrue(content() instanceof ResultsFragment);
        assertEquals(900, dialog().requestCode);
        assertEquals(a.getString(R.string.error_title_internet), text(dialog().requireView(), R.id.dialog_title));
        assertEquals(a.getString(R.string.error_incorrectas), text(dialog().requireView(), R.id.dialog_message));
        assertFalse(a.isFinishing());
        press(R.id.button_dialog_ok);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theZoomIsSavedOnPauseAndUsedByTheNextExamActivity() {
        start();
        menuItem(R.id.action_settings);
        slider().setValue(4f);
        idle();
        // Pausing saves the zoom; the next activity reads it into its view model and sizes the
        // list with it.
        ctl.pause();
        start();
        assertEquals(4f, a.viewModel.zoomLevel.getValue(), 0);
        assertEquals(sp(R.dimen.group_title_text, 4), ((TextView) row(1).findViewById(R.id.group_title)).getTextSize(), 0.01);
    }
}
