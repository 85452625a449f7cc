package unnamed;

import java.lang.reflect.Method;

/**
 * State of CliSetupUtils.rebaseTheme's reflective fallback before API 29: the Theme.rebase method
 * looked up once (null when the lookup or a call failed), guarded by lock.
 */
public final class ThemeCompat {
    public static final Object lock = new Object();
    public static boolean initialized;
    public static Method reflectMethod;

    private ThemeCompat() {
    }
}
