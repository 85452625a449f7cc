package unnamed;

// A pending action waiting for the launcher's home page: whether it is still wanted, and whether
// a run of it is already posted.
public final class SettingsState {
    public boolean pending;
    public boolean scheduled;
}
