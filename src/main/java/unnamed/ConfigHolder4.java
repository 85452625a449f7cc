package unnamed;

public final class ConfigHolder4 {
    public final PauseState store;
    /**
     * state starts as EMPTY rather than null.
     */
    public RetroRefs state = RetroRefs.EMPTY;
    public boolean loaded;
    public boolean dirty;
    public long lastSyncTime;

    public ConfigHolder4(PauseState store) { this.store = store; }

    /**
     * Looks up RetroSettings in the shared registry on every call.
     */
    public static RetroSettings getConfig() {
        return (RetroSettings) ((ServiceRegistry) AppContainer.instance).get(RetroSettings.class);
    }
}
