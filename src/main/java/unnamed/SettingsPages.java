package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The page names the command line's settings command opens; TaskRunnable18 (kind 10) maps each
 * to its settings page, and an unknown name lists these.
 */
public final class SettingsPages {
    public static final List<String> ids = Collections.unmodifiableList(Arrays.asList(
            "main", "home", "home_screen", "cli", "cli_prompt_style", "cli_startup", "cli_aliases",
            "cli_search_engine", "search", "gesture", "dock", "fonts", "notification_badges",
            "wallpaper", "backup_restore", "surface_effects"));

    private SettingsPages() {
    }
}
