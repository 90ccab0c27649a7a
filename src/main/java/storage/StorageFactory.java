package storage;

/**
 * Makes the storage helper that opens a database; a builder may hold one.
 */
public interface StorageFactory {
}
