/*
 * Plain settings object with public fields grouped by area. The constructor fills them with
 * defaults, and three methods turn them into JSONObjects for the page, dock and widget groups.
 * Each of those methods reads the current fields and clamps or normalizes some values on the way
 * out, leaving the fields themselves unchanged. layoutVersion is fixed at construction, and none
 * of the three objects includes it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherSettings2 {

    // ---- Page config ----
    public int pageRows;
    public int pageColumns;

    // ---- Dock config ----
    public int dockColumns;
    public boolean dockColumnsFollowHome;

    // ---- layout config ----
    public int iconSize;
    public int labelIconRatio;
    public boolean showLabels;
    /**
     * Fractions written to JSON as doubles without any bounds check.
     */
    public float paddingHorizontal;
    public float paddingVertical;
    /**
     * -1 by default and written unchanged, since toPageJson applies no clamp to it.
     */
    public float dockPaddingHorizontal;
    public int dockSideMarginDp;
    public int dockBgStyle;
    public int dockCornerRadiusPercent;
    public int indicatorStyle;
    public int dockPosition;

    // ---- unlock animation ----
    public boolean unlockAnimationEnabled;
    public int unlockAnimationScale;
    public int unlockAnimationDelay;
    public int unlockAnimationDuration;

    // ---- widget config ----
    public boolean sliderAutoHide;
    public boolean miniMusicBar;
    public int listStyle;
    public int topWidgetSpacing;
    public boolean mostUsedApps;
    public int mostUsedSeparatorStyle;
    public String separatorTitle = "";

    // ---- dock features ----
    public boolean autoSpin;
    public boolean sensorMotion;
    public boolean topWidgetVisible;
    public boolean dockVisible;
    public int sensitivity;
    public int inertiaDamping;
    public int scale;
    public int iconSizeScale;
    public int labelSize;
    public int edgeIconRatio;
    public int effect;
    public int displayMode;
    public int iconRotationMode;

    /**
     * Set only by the constructor; every other field gets the same default whatever its value.
     */
    public final int layoutVersion;
    // The home option picked in the preview panel (1 to 4).
    public int selectedHomeOption;
    public DefaultThemes owner;

    public LauncherSettings2(int layoutVersion) {
        this.layoutVersion = layoutVersion;
        pageRows = 5;
        pageColumns = 4;
        dockColumns = 4;
        dockColumnsFollowHome = false;
        iconSize = 90;
        labelIconRatio = 17;
        showLabels = true;
        paddingHorizontal = 0.07f;
        paddingVertical = 0.03f;
        dockPaddingHorizontal = -1f;
        dockSideMarginDp = 0;
        dockBgStyle = 0;
        dockCornerRadiusPercent = 66;
        indicatorStyle = 0;
        dockPosition = 0;
        // unlock animation
        unlockAnimationEnabled = true;
        unlockAnimationScale = 150;
        unlockAnimationDelay = 150;
        unlockAnimationDuration = 600;
        // widget defaults
        sliderAutoHide = false;
        miniMusicBar = true;
        listStyle = 1;
        topWidgetSpacing = 220;
        mostUsedApps = true;
        mostUsedSeparatorStyle = 1;
        // dock features
        autoSpin = false;
        sensorMotion = false;
        topWidgetVisible = true;
        dockVisible = true;
        sensitivity = 75;
        inertiaDamping = 15;
        scale = 75;
        iconSizeScale = 100;
        labelSize = 100;
        edgeIconRatio = 618;
        effect = 1;
        displayMode = 1;
        iconRotationMode = 0;
    }

    public final JSONObject toPageJson() throws JSONException {
        final JSONObject iconPack = new JSONObject();
        // Counts and sizes are forced to at least 1, so zero or a negative value comes out as 1.
        // The side margin and corner radius go out as they are.
        iconPack.put("page_rows", Math.max(1, pageRows));
        iconPack.put("page_columns", Math.max(1, pageColumns));
        iconPack.put("dock_columns", Math.max(1, dockColumns));
        iconPack.put("dock_columns_follow_home", dockColumnsFollowHome);
        iconPack.put("icon_size", Math.max(1, iconSize));
        iconPack.put("label_icon_ratio", Math.max(1, labelIconRatio));
        iconPack.put("show_labels", showLabels);
        iconPack.put("padding_horizontal", (double) paddingHorizontal);
        iconPack.put("padding_vertical", (double) paddingVertical);
        iconPack.put("dock_padding_horizontal", (double) dockPaddingHorizontal);
        iconPack.put("dock_side_margin_dp", dockSideMarginDp);
        // Any style other than 1, such as 2 or -1, is written as 0.
        iconPack.put("dock_bg_style", dockBgStyle == 1 ? 1 : 0);
        iconPack.put("dock_corner_radius_percent", dockCornerRadiusPercent);
        int safeIndStyle = indicatorStyle;
        // Out-of-range styles fall back to 0: 7 and -1 both become 0, while 0 to 6 pass through.
        if (safeIndStyle < 0 || safeIndStyle > 6)
            safeIndStyle = 0;
        iconPack.put("indicator_style", safeIndStyle);
        int safeDockPos = dockPosition;
        // Positions follow the same rule with an allowed range of 0 to 3, so a value of 4 is
        // written as 0.
        if (safeDockPos < 0 || safeDockPos > 3)
            safeDockPos = 0;
        iconPack.put("dock_position", safeDockPos);
        iconPack.put("unlock_animation_enabled", unlockAnimationEnabled);
        iconPack.put("unlock_animation_scale", Math.max(1, unlockAnimationScale));
        // Only the delay may be 0; the scale and duration must be at least 1.
        iconPack.put("unlock_animation_delay", Math.max(0, unlockAnimationDelay));
        iconPack.put("unlock_animation_duration", Math.max(1, unlockAnimationDuration));
        return iconPack;
    }

    public final JSONObject toDockJson() throws JSONException {
        final JSONObject multiBox = new JSONObject();
        multiBox.put("auto_spin", autoSpin);
        multiBox.put("sensor_motion", sensorMotion);
        multiBox.put("top_widget_visible", topWidgetVisible);
        multiBox.put("dock_visible", dockVisible);
        // Every numeric setting here goes through its own HoloSettings helper except scale and
        // effect, which are written unchecked.
        multiBox.put("sensitivity", HoloSettings.clampLabelSize(sensitivity));
        multiBox.put("inertia_damping", HoloSettings.clampInertiaDamping(inertiaDamping));
        multiBox.put("scale", scale);
        multiBox.put("icon_size", HoloSettings.clampSensitivity(iconSizeScale));
        multiBox.put("label_size", HoloSettings.clampSensitivity(labelSize));
        multiBox.put("edge_icon_ratio", HoloSettings.clampEdgeIconRatio(edgeIconRatio));
        multiBox.put("effect", effect);
        multiBox.put("display_mode", HoloSettings.validateEffect(displayMode));
        // Only 1 is kept; 2, -1 or any other value becomes 0.
        int safeIconRotationMode = iconRotationMode != 1 ? 0 : 1;
        multiBox.put("icon_rotation_mode", safeIconRotationMode);
        return multiBox;
    }

    public final JSONObject toWidgetJson() throws JSONException {
        final JSONObject widgetJson = new JSONObject();
        widgetJson.put("slider_auto_hide", sliderAutoHide);
        widgetJson.put("mini_music_bar", miniMusicBar);
        widgetJson.put("list_style", listStyle);
        // Spacing goes out as at least 0, while the list and separator styles are not checked.
        widgetJson.put("top_widget_spacing", Math.max(0, topWidgetSpacing));
        widgetJson.put("most_used_apps", mostUsedApps);
        widgetJson.put("most_used_separator_style", mostUsedSeparatorStyle);
        // A null title is written as an empty string, so the key is always present.
        widgetJson.put("most_used_separator_title", separatorTitle != null ? separatorTitle : "");
        return widgetJson;
    }
}
