package unnamed;

/**
 * App-wide holder of the style editor state that DnaLauncherApp installs at start; its class also
 * keys the app-list listeners in ServiceRegistry3.
 */
public final class AppListUtils {
    /** A fraction held to 0..1. */
    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    public static volatile StyleEditState styleEditor;

    private AppListUtils() {
    }
}
