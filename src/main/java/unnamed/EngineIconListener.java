package unnamed;

/**
 * Waits, in an engine icon's listener list, for that icon to load, and hands it to the search
 * engine settings screen that asked for it (BackgroundTask sets the button icon through it).
 */
public final class EngineIconListener {
    public final SearchEngineSettings settings;

    public EngineIconListener(SearchEngineSettings settings) {
        this.settings = settings;
    }
}
