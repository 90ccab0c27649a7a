/*
 * Checks how the builder indexes migrations, under Robolectric so that ShadowLog captures its log.
 * The container's entries map a start version to a TreeMap from end version to migration.
 */
package app.database;

import static org.junit.Assert.*;

import android.util.Log;
import java.util.*;
import migration.SchemaMigration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseBuilderTest {
    private final DatabaseBuilder builder = new DatabaseBuilder(RuntimeEnvironment.getApplication(), "work.db");

    /**
     * The map for migrations starting at version; null when none starts there.
     */
    private TreeMap from(int version) {
        return (TreeMap) builder.migrationContainer.entries.get(version);
    }

    @Test
    public void addMigrationsIndexesByStartThenEndVersion() {
        SchemaMigration oneToThree = new SchemaMigration(1, 3);
        SchemaMigration oneToTwo = new SchemaMigration(1, 2);
        SchemaMigration threeToFour = new SchemaMigration(3, 4);
        builder.addMigrations(oneToThree, oneToTwo, threeToFour);
        // Both ends of each migration are recorded: 1→3, 1→2 and 3→4 give {1, 2, 3, 4}.
        assertEquals(new HashSet(Arrays.asList(1, 2, 3, 4)), builder.migrationVersions);
        // 2 comes before 3 although 1→3 was added first, because a TreeMap sorts its keys.
        assertEquals(Arrays.asList(2, 3), new ArrayList(from(1).keySet()));
        assertSame(oneToTwo, from(1).get(2));
        assertSame(threeToFour, from(3).get(4));
        assertTrue(ShadowLog.getLogsForTag("ROOM").isEmpty());
    }

    @Test
    public void aLaterMigrationWithTheSameVersionsReplacesTheEarlierWithAWarning() {
        SchemaMigration first = new SchemaMigration(1, 2);
        SchemaMigration second = new SchemaMigration(1, 2);
        builder.addMigrations(first);
        builder.addMigrations(second);
        assertSame(second, from(1).get(2));
        // The second migration replaced the first under the same end key rather than being kept
        // beside it.
        assertEquals(1, from(1).size());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ROOM");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("Overriding migration " + first + " with " + second, logs.get(0).msg);
    }
}
