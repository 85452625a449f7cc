package unnamed;

public final class ConfigHolder4 {
    public final PauseState store;
    /**
     * state starts as EMPTY rather than null.
     */
    public RetroRefs state = RetroRefs.EMPTY;
    // Set when the page is destroyed: no further refresh is posted or applied.
    public boolean stopped;
    public boolean dirty;
    // Bumped for each refresh posted; only the newest one's result is applied.
    public long generation;

    public ConfigHolder4(PauseState store) { this.store = store; }

    /**
     * Looks up RetroSettings in the shared registry on every call.
     */
    public static RetroSettings getConfig() {
        return ((ServiceRegistry) AppContainer.instance).get(RetroSettings.class);
    }
}
