package unnamed;

import android.os.Bundle;

/**
 * Keeps the screen the user is on and turns it into event parameters: engagement events carry
 * the current screen's name, class and id.
 */
public final class Bundler {
    public static final String KEY_SCREEN_NAME = "_sn";
    public static final String KEY_SCREEN_CLASS = "_sc";
    public static final String KEY_SCREEN_ID = "_si";

    private String screenName;
    private String screenClass;
    private long screenId;
    private boolean hasScreen;

    /** Records the screen now shown; a null name and class clear it. */
    public synchronized void setCurrentScreen(String name, String className, long id) {
        this.screenName = name;
        this.screenClass = className;
        this.screenId = id;
        this.hasScreen = name != null || className != null;
    }

    public synchronized void clearCurrentScreen() {
        setCurrentScreen(null, null, 0L);
    }

    /**
     * The current screen as parameters, or an empty bundle when no screen is known or
     * includeScreen is false.
     */
    public synchronized Bundle buildParams(boolean includeScreen) {
        Bundle bundle = new Bundle();
        if (!includeScreen || !hasScreen) {
            return bundle;
        }
        if (screenName != null) {
            bundle.putString(KEY_SCREEN_NAME, screenName);
        }
        if (screenClass != null) {
            bundle.putString(KEY_SCREEN_CLASS, screenClass);
        }
        bundle.putLong(KEY_SCREEN_ID, screenId);
        return bundle;
    }
}
