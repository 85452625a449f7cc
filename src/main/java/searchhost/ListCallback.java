package searchhost;

/** Told when the minimal home's sync settings change (or are read first): sync on or off, rows. */
public interface ListCallback {
    void onSyncSettingsChanged(boolean isInitial, Boolean syncEnabled, Integer rowCount);
}
