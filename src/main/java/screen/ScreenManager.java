package screen;

import java.util.HashMap;
import java.util.Map;

/** The dna home's pages, kept per screen type (ScreenType codes). */
public final class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();

    public final Map<Integer, ScreenTypeConfig> configs = new HashMap<>();

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    /** The pages of a screen type; none until pages are added. */
    public synchronized ScreenTypeConfig getConfig(int screenType) {
        ScreenTypeConfig config = configs.get(screenType);
        if (config == null) {
            config = new ScreenTypeConfig(screenType);
            configs.put(screenType, config);
        }
        return config;
    }

    public ScreenTypeConfig forType(int screenType) {
        return getConfig(screenType);
    }
}
