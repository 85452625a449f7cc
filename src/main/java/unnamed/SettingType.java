package unnamed;

import com.lanravik.launcher.R;

/**
 * The layout settings a restore clamps to their allowed range, each with the string resource of
 * its preference key. BackupRestoreUtils switches on the ordinal, so the declaration order is
 * fixed: home grid columns (3-12) and rows (4-13), dock page columns (1-12) and rows (1-3), dock
 * position and screen orientation (0-3, anything else resets to 0), the first-launch animation
 * switch, and its scale (110-250), delay (0-350 ms) and duration (300-1200 ms).
 */
public enum SettingType {
    HOME_PAGE_COL(R.string.home_page_col_classic),
    HOME_PAGE_ROW(R.string.home_page_row_classic),
    DOCK_PAGE_COL(R.string.dock_page_col_classic),
    DOCK_PAGE_ROW(R.string.dock_page_row_classic),
    DOCK_POSITION(R.string.config_dock_position),
    SCREEN_ORIENTATION(R.string.config_screen_orientation),
    FIRST_LAUNCH_ANIM_ENABLED(R.string.config_classic_first_launch_anim_enabled),
    FIRST_LAUNCH_ANIM_SCALE(R.string.config_classic_first_launch_anim_scale),
    FIRST_LAUNCH_ANIM_DELAY(R.string.config_classic_first_launch_anim_delay),
    FIRST_LAUNCH_ANIM_DURATION(R.string.config_classic_first_launch_anim_duration);

    public final int resId;

    SettingType(int resId) {
        this.resId = resId;
    }

    public static int clampToRange(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
