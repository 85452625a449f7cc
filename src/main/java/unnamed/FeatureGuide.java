/*
 * Holds the feature-guide entries for each launcher mode, built once in the static initializer,
 * and maps a mode number to the string resource shown as that mode's title. Classic, minimal and
 * holo have four entries each; cli, metro, retro and desk have three. Each entry gets a title
 * string, a body string, three numbers and a gesture type. Every entry except one goes through
 * createEntry, which fixes the constructor's boolean to false.
 */
package unnamed;

import com.lanravik.launcher.R;

public abstract class FeatureGuide {
    /**
     * The field order (classic, minimal, holo, cli, metro, retro, desk) matches the mode numbers 0
     * to 6 used by getShownTitleRes.
     */
    public static final FeatureGuideEntry[] classicEntries;
    public static final FeatureGuideEntry[] minimalEntries;
    public static final FeatureGuideEntry[] holoEntries;
    public static final FeatureGuideEntry[] cliEntries;
    public static final FeatureGuideEntry[] metroEntries;
    public static final FeatureGuideEntry[] retroEntries;
    public static final FeatureGuideEntry[] deskEntries;

    static {
        // The classic entries, stored in the order they are shown.
        FeatureGuideEntry[] gl = new FeatureGuideEntry[4];
        gl[0] = FeatureGuide.createEntry(R.string.feature_guide_title_gesture_actions, R.string.feature_guide_classic_gesture_actions_desc, 60, 195, 330, GestureType.DOWN);
        gl[1] = FeatureGuide.createEntry(R.string.feature_guide_title_large_folders, R.string.feature_guide_classic_large_folders_desc, 120, 69, 290, GestureType.HOLD);
        gl[2] = FeatureGuide.createEntry(R.string.feature_guide_page_manager, R.string.feature_guide_classic_page_manager_desc, 428, 195, 675, GestureType.TAP);
        gl[3] = FeatureGuide.createEntry(R.string.launcher_settings, R.string.feature_guide_classic_settings_entry_desc, 200, 195, 480, GestureType.HOLD);
        classicEntries = gl;

        FeatureGuideEntry[] gl2 = new FeatureGuideEntry[4];
        gl2[0] = FeatureGuide.createEntry(R.string.feature_guide_pull_down_widgets, R.string.feature_guide_minimal_pull_down_widgets_desc, 180, 185, 420, GestureType.DOWN);
        gl2[1] = FeatureGuide.createEntry(R.string.feature_guide_edge_slider, R.string.feature_guide_minimal_edge_slider_desc, 300, 367, 480, GestureType.HOLD);
        gl2[2] = FeatureGuide.createEntry(R.string.feature_guide_title_pinned_apps, R.string.feature_guide_minimal_pinned_apps_desc, 300, 120, 395, GestureType.HOLD);
        gl2[3] = FeatureGuide.createEntry(R.string.launcher_settings, R.string.feature_guide_minimal_settings_entry_desc, 380, 367, 560, GestureType.TAP);
        minimalEntries = gl2;

        FeatureGuideEntry[] gl3 = new FeatureGuideEntry[4];
        gl3[0] = FeatureGuide.createEntry(R.string.feature_guide_holo_long_press_ball, R.string.feature_guide_holo_long_press_ball_desc, 230, 195, 440, GestureType.HOLD);
        // The only entry built directly with true as its boolean argument; every createEntry call
        // passes false.
        gl3[1] = new FeatureGuideEntry(R.string.feature_guide_holo_auto_spin_motion, R.string.feature_guide_holo_auto_spin_motion_desc, true, 230, 250, 440, GestureType.LEFT);
        gl3[2] = FeatureGuide.createEntry(R.string.feature_guide_holo_dock_search, R.string.feature_guide_holo_dock_search_desc, 428, 195, 784, GestureType.TAP);
        gl3[3] = FeatureGuide.createEntry(R.string.feature_guide_title_dna_settings, R.string.feature_guide_holo_settings_entry_desc, 230, 330, 300, GestureType.HOLD);
        holoEntries = gl3;

        // Built with an array initializer instead of indexed stores; the resulting three-element
        // array is the same kind of value.
        cliEntries = new FeatureGuideEntry[]{
            FeatureGuide.createEntry(R.string.feature_guide_cli_launch_title, R.string.feature_guide_cli_launch_desc, 0, 150, 116, GestureType.TAP),
            FeatureGuide.createEntry(R.string.feature_guide_cli_help_title, R.string.feature_guide_cli_help_desc, 428, 70, 806, GestureType.HOLD),
            FeatureGuide.createEntry(R.string.feature_guide_cli_gesture_title, R.string.feature_guide_cli_gesture_desc, 200, 195, 420, GestureType.HOLD)
        };

        FeatureGuideEntry[] gl5 = new FeatureGuideEntry[3];
        gl5[0] = FeatureGuide.createEntry(R.string.feature_guide_metro_start_title, R.string.feature_guide_metro_start_desc, 40, 195, 340, GestureType.UP);
        gl5[1] = FeatureGuide.createEntry(R.string.feature_guide_metro_edit_title, R.string.feature_guide_metro_edit_desc, 40, 105, 146, GestureType.HOLD);
        gl5[2] = FeatureGuide.createEntry(R.string.feature_guide_metro_settings_title, R.string.feature_guide_metro_settings_desc, 300, 150, 461, GestureType.TAP);
        metroEntries = gl5;

        FeatureGuideEntry[] gl6 = new FeatureGuideEntry[3];
        gl6[0] = FeatureGuide.createEntry(R.string.feature_guide_retro_keys_title, R.string.feature_guide_retro_keys_desc, 428, 195, 507, GestureType.TAP);
        // The only entry that passes 0 for both of the last two numbers and GestureType.NONE.
        gl6[1] = FeatureGuide.createEntry(R.string.feature_guide_retro_screen_title, R.string.feature_guide_retro_screen_desc, 30, 0, 0, GestureType.NONE);

        gl6[2] = FeatureGuide.createEntry(R.string.feature_guide_retro_settings_title, R.string.feature_guide_retro_settings_desc, 300, 319, 486, GestureType.TAP);
        retroEntries = gl6;

        FeatureGuideEntry[] gl7 = new FeatureGuideEntry[3];
        gl7[0] = FeatureGuide.createEntry(R.string.feature_guide_desk_start_title, R.string.feature_guide_desk_start_desc, 428, 28, 812, GestureType.TAP);
        gl7[1] = FeatureGuide.createEntry(R.string.feature_guide_desk_edit_title, R.string.feature_guide_desk_edit_desc, 0, 60, 98, GestureType.HOLD);
        // Uses the same numbers and gesture as the first desk entry (428, 28, 812, TAP); only the
        // two strings differ.
        gl7[2] = FeatureGuide.createEntry(R.string.feature_guide_desk_settings_title, R.string.feature_guide_desk_settings_desc, 428, 28, 812, GestureType.TAP);
        deskEntries = gl7;
    }

    /**
     * Passes the six values through in order and inserts false as the third constructor argument.
     */
    public static FeatureGuideEntry createEntry(int titleRes, int bodyRes, int previewWidth, int repeatStartMs, int repeatEndMs, GestureType gestureType) {
        return new FeatureGuideEntry(titleRes, bodyRes, false, previewWidth, repeatStartMs, repeatEndMs, gestureType);
    }

    /**
     * Modes 0 through 6 each map to one shown-title string. Any other value, such as -1 or 7,
     * returns 0, which is never a valid resource id, so a caller can detect an unknown mode by
     * that result.
     */
    public static int getShownTitleRes(int launcherMode) {
        if (launcherMode == 0) {
            return R.string.feature_guide_shown_classic;
        }
        if (launcherMode == 1) {
            return R.string.feature_guide_shown_minimal;
        }
        if (launcherMode == 2) {
            return R.string.feature_guide_shown_holo;
        }
        if (launcherMode == 3) {
            return R.string.feature_guide_shown_cli;
        }
        if (launcherMode == 4) {
            return R.string.feature_guide_shown_metro;
        }
        if (launcherMode == 5) {
            return R.string.feature_guide_shown_retro;
        }
        return launcherMode == 6 ? R.string.feature_guide_shown_desk : 0;
    }
}
