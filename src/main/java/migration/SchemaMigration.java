package migration;

/**
 * A schema migration between two database versions.
 */
public class SchemaMigration {
    public final int fromVersion;
    public final int toVersion;

    public SchemaMigration(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }
}
