/*
 * Loads the exam catalogue from an XML raw resource into LiveData lists that ExamActivity reads
 * and changes. The constructor creates answers, loaded and zoomLevel, then calls loadExamData.
 * That method applies the saved night mode, fills exams and questions while parsing, adds saved
 * per-exam values and the zoom level from shared preferences, and finally posts true to loaded.
 * Read or parse failures are logged and swallowed, which leaves loaded unset.
 */
package com.lanlaria.conductor.pr.free;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import menu.model.Category;
import menu.model.MenuEntry;
import menu.model.MenuItemUrls;
import menu.model.ViewConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExamActivityViewModel extends BaseViewModel {


    /**
     * Posted true only after a complete load; ExamActivity observes it.
     */
    public final MutableLiveData<Boolean> loaded;
    public final MutableLiveData<Float> zoomLevel;
    /**
     * Starts as an empty LinkedList; ExamActivity clears it when an exam starts.
     */
    public final MutableLiveData<List<MenuItemUrls>> answers;
    /**
     * Replaced by new LiveData objects on each call to loadExamData, so observers attached to an
     * earlier instance see no later updates.
     */
    public MutableLiveData<List<ViewConfig>> exams;
    public MutableLiveData<List<MenuEntry>> questions;

    public ExamActivityViewModel(Application application) {
        super(application);
        Log.i("ExamActivityViewModel", "Should Happen Only Once!");

        answers = new MutableLiveData<>();
        answers.setValue(new LinkedList<>());
        loaded = new MutableLiveData<>();
        // Holds 0.0f until loadExamData reads the saved value.
        zoomLevel = new MutableLiveData<>(0.0f);
        try {
            loadExamData(application);
        } catch (XmlPullParserException e) {
            Log.d("ExamActivityViewModel", "XmlPullParserException" + e);
        } catch (IOException e) {
            Log.d("ExamActivityViewModel", "IOException" + e);
        }


    }


    public final void loadExamData(Application application) throws IOException, XmlPullParserException {
        Log.d("ExamActivityViewModel", "loadExamData");
        SharedPreferences pref = application.getSharedPreferences(application.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The int stored under saved_language becomes the default night mode; ExamActivity writes
        // it from getDefaultNightMode on pause.
        AppCompatDelegate.setDefaultNightMode(pref.getInt(application.getString(R.string.saved_language), AppCompatDelegate.MODE_NIGHT_UNSPECIFIED));

        exams = new MutableLiveData<>();
        exams.setValue(new LinkedList<>());

        questions = new MutableLiveData<>();
        questions.setValue(new LinkedList<>());

        InputStream is = application.getResources().openRawResource(R.raw.exams);
        // Closed once parsing ends, whether it finishes or throws.
        try {

        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = pullParserFactory.newPullParser();

        // A null encoding leaves it to the parser to detect.
        parser.setInput(is, null);
        int eventType = parser.getEventType();

        MenuEntry currentQuestion = new MenuEntry();
        // Holds the most recent TEXT event, including whitespace between tags, and is read by the
        // next end tag.
        String text = null;
        ViewConfig currentSubCategory;
        while (eventType != XmlPullParser.END_DOCUMENT) {

            // getName is null for TEXT events; only the START_TAG and END_TAG branches use
            // tagName.
            String tagName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:

                    if (tagName.equals("e")) {
                        // An "e" element declares an exam: attribute n becomes its title and
                        // attribute t is parsed into minHeight. A missing or non-numeric t throws
                        // NumberFormatException out of loadExamData.
                        int difficulty = Integer.parseInt(parser.getAttributeValue(null, "t"));
                        String subcategory = parser.getAttributeValue(null, "n");
                        currentSubCategory = new ViewConfig();
                        // maxWidth starts at 0 and counts questions below; maxHeight is
                        // overwritten from preferences after parsing.
                        currentSubCategory.maxWidth = 0;
                        currentSubCategory.padding = 0;
                        currentSubCategory.maxHeight = 0;
                        currentSubCategory.title = subcategory;
                        currentSubCategory.minHeight = difficulty;
                        Objects.requireNonNull(exams.getValue());
                        exams.getValue().add(currentSubCategory);
                    }
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;

                case XmlPullParser.END_TAG:
                    switch (tagName) {
                        // Closing "d" files the question built so far and starts a new MenuEntry
                        // for the next one.
                        case "d":
                            Objects.requireNonNull(questions.getValue());
                            questions.getValue().add(currentQuestion);
                            currentQuestion = new MenuEntry();
                            break;

                        case "q":
                            currentQuestion.subtitle = text;
                            break;
                        // Text that does not parse, such as whitespace, gives difficulty 0.
                        case "t":
                            int difficulty;
                            try {
                                Objects.requireNonNull(text);
                                difficulty = Integer.parseInt(text);
                            } catch (NumberFormatException ignored) {
                                difficulty = 0;
                            }
                            currentQuestion.count = difficulty;

                            // Counts the question only into exams already declared, both those
                            // with minHeight 0 and those whose minHeight matches. Example: a
                            // question of difficulty 2 raises maxWidth by one on exams with
                            // minHeight 0 and on those with minHeight 2; exams declared after it
                            // do not count it.
                            for (ViewConfig sub : Objects.requireNonNull(exams.getValue())) {
                                if (sub.minHeight == 0)
                                    sub.maxWidth++;
                                if (sub.minHeight == difficulty)
                                    sub.maxWidth++;
                            }

                            break;
                        case "i":
                            currentQuestion.title = text;
                            break;

                        case "c":
                        case "w":
                            Category category = new Category();
                            category.text = text;
                            // Closing "w" marks the answer WRONG and "c" marks it CORRECT; both
                            // take the last text seen.
                            category.result = tagName.equals("w") ? "WRONG" : "CORRECT";
                            currentQuestion.items.add(category);
                            break;
                    }
                    break;

                default:
                    break;
            }
            eventType = parser.next();
        }
        } finally {
            // The stream is closed even when parsing throws, and the exception still reaches the
            // constructor.
            is.close();
        }
        for (ViewConfig subCategory : Objects.requireNonNull(exams.getValue())) {
            // Each exam's maxHeight is read from preferences keyed by its title, 0 when absent.
            subCategory.maxHeight = pref.getInt(subCategory.title, 0);
        }

        Float zoomLevel = pref.getFloat(application.getString(R.string.saved_zoom_level), 0.0f);
        this.zoomLevel.setValue(zoomLevel);

        // postValue hands the value to the main thread, so observers get it later rather than
        // during this call.
        loaded.postValue(true);

    }

}
