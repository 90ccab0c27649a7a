/*
 * Robolectric tests check the app's resources from the source tree: every layout file must inflate
 * under AppTheme, every id pinned in public.xml must resolve to its declared type and name, and
 * both view models must load their data. Paths are relative to the working directory, so the tests
 * must run from the module root.
 */
package com.lanlaria.conductor.pr.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import menu.model.SectionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        // The ContextThemeWrapper makes theme attributes in layouts resolve against AppTheme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        int count = 0;
        // listFiles returns null when the directory is missing, and the loop then throws a
        // NullPointerException.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // getIdentifier returns 0 for an unknown name, so inflate fails. The FrameLayout
            // supplies layout params without attaching the view, because attachToRoot is false.
            inflater.inflate(app.getResources().getIdentifier(name, "layout", app.getPackageName()), new FrameLayout(app), false);
            count++;
        }
        // Pins the number of layout files, so adding or removing one means changing 40.
        assertEquals(40, count);
    }

    // Each numeric id that the code holds is pinned to a resource of the type its callers use.
    @Test
    public void pinnedNumericIdsHaveTheirTypes() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // Only entries whose attributes appear in the order type, name, id are matched and
        // counted.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(xml);
        Resources resources = app.getResources();
        int pinned = 0;
        while (m.find()) {
            // The id is parsed as a long and then cast, because Integer.parseInt rejects hex above
            // 7fffffff. For example, 7f0a0001 becomes 2131361793.
            int id = (int) Long.parseLong(m.group(3), 16);
            // The entry name is the failure message, so a failing assertion names the entry.
            assertEquals(m.group(2), m.group(1), resources.getResourceTypeName(id));
            assertEquals(m.group(2), resources.getResourceEntryName(id));
            pinned++;
        }
        assertEquals(117, pinned);
    }

    @Test
    public void bothDataFilesParse() {
        ExamActivityViewModel exam = new ExamActivityViewModel(app);
        // Runs the tasks queued on the main looper before loaded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, exam.loaded.getValue());
        assertEquals(0, exam.exams.getValue().get(0).minHeight);

        MainActivityViewModel book = new MainActivityViewModel(app);
        // The TreeSet drops duplicates and sorts, so the string does not depend on section order.
        Set<Integer> types = new TreeSet<>();
        for (SectionStore section : book.bookSections.getValue()) {
            types.add(section.selectedIndex);
        }
        assertEquals("[300, 302, 304, 306, 308, 310, 320, 321, 324, 326, 330, 340, 350, 360, 500, 700, 800, 900, 901]", types.toString());
        assertTrue(book.menuSections.getValue().size() >= 6);
    }
}
