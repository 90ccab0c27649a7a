/*
 * Gathers settings for building a WorkDatabase and files schema migrations into a two-level map,
 * first by start version and then by end version. addMigrations records every start and end
 * version in migrationVersions, then stores each migration under entries[from][to] of the
 * migrationContainer. When two migrations share the same pair, the later one wins after a logged
 * warning.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import migration.SchemaMigration;
import storage.StorageFactory;

public final class DatabaseBuilder {
    public final Class databaseClass;
    public final Context context;
    public final String name;
    public StorageFactory storageFactory;
    public ArrayList items;
    public boolean enabled;
    public boolean resettable;
    public Executor executor;
    public Executor secondExecutor;
    public HashSet migrationVersions;
    public final MigrationContainer migrationContainer;
    public boolean checked;

    public DatabaseBuilder(Context context, String name) {
        this.context = context;
        this.databaseClass = WorkDatabase.class;
        this.name = name;
        this.checked = true;
        // The int constructor leaves entries null, so the map is assigned here before
        // addMigrations can use it.
        MigrationContainer container = new MigrationContainer(0);
        container.entries = new HashMap();
        this.migrationContainer = container;
    }

    public final void addMigrations(SchemaMigration... migrations) {
        // Created lazily, so migrationVersions stays null until the first call.
        if (this.migrationVersions == null) {
            this.migrationVersions = new HashSet();
        }
        for (SchemaMigration migration : migrations) {
            this.migrationVersions.add(Integer.valueOf(migration.fromVersion));
            this.migrationVersions.add(Integer.valueOf(migration.toVersion));
        }
        MigrationContainer container = this.migrationContainer;
        container.getClass();
        for (SchemaMigration migration : migrations) {
            int from = migration.fromVersion;
            HashMap hashMap = container.entries;
            TreeMap treeMap = (TreeMap) hashMap.get(Integer.valueOf(from));
            // The inner TreeMap keeps end versions sorted for each start version; for example,
            // adding 1→2 and then 1→3 yields entries {1: {2: m12, 3: m13}}.
            if (treeMap == null) {
                treeMap = new TreeMap();
                hashMap.put(Integer.valueOf(from), treeMap);
            }
            int to = migration.toVersion;
            SchemaMigration existing = (SchemaMigration) treeMap.get(Integer.valueOf(to));
            // A duplicate from/to pair replaces the stored migration rather than failing, and only
            // the warning records it.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            treeMap.put(Integer.valueOf(to), migration);
        }
    }
}
