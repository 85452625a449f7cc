/*
 * Holds home-screen settings and serializes three groups of them into separate JSON objects: page
 * layout with unlock animation, effects, and list options. The constructor sets the defaults for
 * those groups, while the preview fields keep their field-initializer values. Each builder clamps
 * or substitutes some out-of-range values on the way out and never changes the fields themselves,
 * so callers may store any value and rely on the builders for the ranges they check.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeSettings {

    /**
     * Fixed at construction; none of the three JSON builders write it.
     */
    public final int layoutId;
    public int pageRows;
    public int pageColumns;
    public int dockColumns;
    public int iconSize;
    public int labelIconRatio;
    public boolean showLabels;
    public float paddingHorizontal;
    public float paddingVertical;
    public int indicatorStyle;
    public int dockPosition;
    public boolean unlockAnimationEnabled;
    public int unlockAnimationScale;
    public int unlockAnimationDelay;
    public int unlockAnimationDuration;
    public boolean sliderAutoHide;
    public boolean miniMusicBar;
    public int listStyle;
    public int topWidgetSpacing;
    public boolean mostUsedApps;
    public int mostUsedSeparatorStyle;
    public String mostUsedSeparatorTitle = "";
    public boolean autoSpin;
    public boolean sensorMotion;
    public boolean topWidgetVisible;
    public boolean dockVisible;
    public int sensitivity;
    public int inertiaDamping;
    public int scale;
    public int dockIconSize;
    public int dockLabelSize;
    public int edgeIconRatio;
    public int effect;
    public int displayMode;
    public int iconRotationMode;
    public int primaryTint;
    public int secondaryTint;
    // Preview options (LauncherUtils.applyLayoutConfig); the defaults are the preview's own.
    public String style;
    /**
     * Like style above, these preview fields are written by none of the three JSON builders, and
     * the String fields without initializers start as null.
     */
    public boolean folderRowsMatchGrid;
    public int folderRows = 4;
    public int gridMode;
    public int cornerStyle;
    public int labelMode;
    public int animationStyle;
    public int alignment;
    public String backgroundStyle;
    public boolean showSearch = true;
    public int searchPosition = 1;
    public int searchPadding;
    public boolean showStatusBar = true;
    public int wallpaperSource;
    public String wallpaperPath;
    public int folderScalePercent = 100;
    public String primaryColor = "#087C8C";
    public String secondaryColor = "#1BA1E2";
    public String shade;
    public String tint;
    public boolean blurEnabled;
    public int blurRadius = 24;

    /**
     * Only the page, effects and list fields get values here; mostUsedSeparatorTitle already
     * starts as an empty string.
     */
    public HomeSettings(int layoutId) {
        this.layoutId = layoutId;
        this.pageRows = 5;
        this.pageColumns = 4;
        this.dockColumns = 4;
        this.iconSize = 90;
        this.labelIconRatio = 17;
        this.showLabels = true;
        this.paddingHorizontal = 0.07f;
        this.paddingVertical = 0.03f;
        this.indicatorStyle = 0;
        this.dockPosition = 0;
        this.unlockAnimationEnabled = true;
        this.unlockAnimationScale = 150;
        this.unlockAnimationDelay = 150;
        this.unlockAnimationDuration = 600;
        this.sliderAutoHide = false;
        this.miniMusicBar = true;
        this.listStyle = 1;
        this.topWidgetSpacing = 220;
        this.mostUsedApps = true;
        this.mostUsedSeparatorStyle = 1;
        this.autoSpin = false;
        this.sensorMotion = false;
        this.topWidgetVisible = true;
        this.dockVisible = true;
        this.sensitivity = 75;
        this.inertiaDamping = 15;
        this.scale = 75;
        this.dockIconSize = 100;
        this.dockLabelSize = 100;
        this.edgeIconRatio = 618;
        this.effect = 1;
        this.displayMode = 1;
        this.iconRotationMode = 0;
    }

    /**
     * Counts and sizes are raised to at least 1, so a pageRows of 0 or -3 is written as 1. The
     * delay alone may reach 0: a delay of -50 gives 0, but a duration of -50 gives 1.
     * JSONObject.put rejects a NaN or infinite padding with JSONException.
     */
    public final JSONObject toPageJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("page_rows", Math.max(1, pageRows));
        json.put("page_columns", Math.max(1, pageColumns));
        json.put("dock_columns", Math.max(1, dockColumns));
        json.put("icon_size", Math.max(1, iconSize));
        json.put("label_icon_ratio", Math.max(1, labelIconRatio));
        json.put("show_labels", showLabels);
        json.put("padding_horizontal", paddingHorizontal);
        json.put("padding_vertical", paddingVertical);
        // Styles outside 0..6 fall back to 0
        json.put("indicator_style", indicatorStyle < 0 || indicatorStyle > 6 ? 0 : indicatorStyle);
        // Dock positions outside 0..3 are written as 0, so 4 becomes 0.
        json.put("dock_position", dockPosition < 0 || dockPosition > 3 ? 0 : dockPosition);
        json.put("unlock_animation_enabled", unlockAnimationEnabled);
        json.put("unlock_animation_scale", Math.max(1, unlockAnimationScale));
        json.put("unlock_animation_delay", Math.max(0, unlockAnimationDelay));
        json.put("unlock_animation_duration", Math.max(1, unlockAnimationDuration));
        return json;
    }

    /**
     * Flags, scale and effect pass through unchanged. The other numbers go through HoloSettings
     * helpers: dockIconSize and dockLabelSize both use clampSensitivity, and sensitivity uses
     * clampLabelSize.
     */
    public final JSONObject toEffectsJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("auto_spin", autoSpin);
        json.put("sensor_motion", sensorMotion);
        json.put("top_widget_visible", topWidgetVisible);
        json.put("dock_visible", dockVisible);
        json.put("sensitivity", HoloSettings.clampLabelSize(sensitivity));
        json.put("inertia_damping", HoloSettings.clampInertiaDamping(inertiaDamping));
        json.put("scale", scale);
        json.put("icon_size", HoloSettings.clampSensitivity(dockIconSize));
        json.put("label_size", HoloSettings.clampSensitivity(dockLabelSize));
        json.put("edge_icon_ratio", HoloSettings.clampEdgeIconRatio(edgeIconRatio));
        json.put("effect", effect);
        json.put("display_mode", HoloSettings.validateEffect(displayMode));
        // Any mode other than 1, such as 2 or -1, is written as 0.
        json.put("icon_rotation_mode", iconRotationMode != 1 ? 0 : 1);
        return json;
    }

    /**
     * Only topWidgetSpacing is clamped, and only from below at 0; listStyle and the separator
     * style are written as stored.
     */
    public final JSONObject toListJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("slider_auto_hide", sliderAutoHide);
        json.put("mini_music_bar", miniMusicBar);
        json.put("list_style", listStyle);
        json.put("top_widget_spacing", Math.max(0, topWidgetSpacing));
        json.put("most_used_apps", mostUsedApps);
        json.put("most_used_separator_style", mostUsedSeparatorStyle);
        // A null title is written as an empty string, so the key still appears in the output.
        json.put("most_used_separator_title", mostUsedSeparatorTitle != null ? mostUsedSeparatorTitle : "");
        return json;
    }
}
