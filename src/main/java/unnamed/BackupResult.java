package unnamed;

/**
 * One part of the launcher settings in a backup that restores itself: it first records what it
 * needs into the restore result, then writes its values into the settings being rebuilt. Parts
 * name these steps collect/prepare and write/writeSettings; apply and attachResult are the
 * restore's names for them.
 */
public interface BackupResult {
    default void attachResult(RestoreResult result) {
        collect(result);
    }

    default void collect(RestoreResult result) {
        prepare(result);
    }

    default void prepare(RestoreResult result) {
    }

    default void apply(MultiDelegate settings) {
        write(settings);
    }

    default void write(MultiDelegate settings) {
        writeSettings(settings);
    }

    default void writeSettings(MultiDelegate settings) {
    }
}
