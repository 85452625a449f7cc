package unnamed;

/**
 * App-wide holder of the style editor state that DnaLauncherApp installs at start; its class also
 * keys the app-list listeners in ServiceRegistry3.
 */
public final class AppListUtils {
    public static volatile StyleEditState styleEditor;

    private AppListUtils() {
    }
}
