/*
 * Holds a snapshot of launcher appearance and layout values. The constructor fills in defaults,
 * and applySettings marks the snapshot ready and overwrites most fields from settings services
 * resolved through the app container, clamping many numbers into fixed ranges. The setters for
 * icon package, orientation, shape name and custom shape turn null or unexpected input into
 * defaults. They also keep dependent fields in step, such as hasSuggestion with iconPackage and
 * shapeConfig with shapeType. createLayoutConfig copies the dock fields into a normalized grid
 * spec, and applySettings uses it to derive pageCount, so the dock fields and rowCount must be set
 * before that call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;

public class LauncherSettings3 {
    /**
     * Derived in applySettings from the rows of createLayoutConfig(1) and clamped to 1..3. The
     * constructor default is 1.
     */
    public int pageCount;
    public int columnCount;
    public int rowCount;
    public int iconSize;
    public int dockPosition;
    public int layoutMode;
    public int cornerRadiusPercent;
    public float iconScale;
    public float labelScale;
    public String fontFamily;
    public Typeface typeface;
    public String iconPackage;
    public Bitmap wallpaper;
    /**
     * Both flags are set to true only by applySettings; the constructor leaves them false.
     */
    public boolean ready;
    public boolean loaded;
    public String shapeType;
    public String shapeName;
    public ShapeConfig shapeConfig;
    /**
     * Holds the custom shapes JSON given to setCustomTarget, while customClass holds the selected
     * shape id.
     */
    public String customPackage;
    public String customClass;
    /**
     * Only 0 or 1 through setOrientation; any other input becomes 0.
     */
    public int orientation;
    public boolean adaptiveIcons;
    public int gridColumns;
    public int gridRows;
    public int backgroundColor;
    public boolean hasCustomBackground;
    public float cardElevation;
    public float borderWidth;
    public float cornerRadius;
    public int showShadow;
    public int iconsPerPage;
    public boolean animateIcons;
    public int dockRows;
    public int dockColumns;
    public int maxDockIcons;
    public int dockPadding;
    public int maxFolders;
    public int labelStyle;
    public int searchMode;
    public int recentAppCount;
    /**
     * Kept in step with iconPackage by setIconPackage. It is true only when isResolvable accepts
     * the current name.
     */
    public boolean hasSuggestion;
    /**
     * Read from string resources at construction. applySettings passes it to
     * getSeparatorTitleIfStyled to produce searchHint.
     */
    public final String suggestionTitle;
    public boolean allowDrag;
    public boolean mediaBar;
    public String searchHint;
    public String scrollMode;
    public final int pageIndex;
    public boolean debugMode;
    public boolean showTitles;
    public String titleText;
    public Boolean shadowEnabled;
    public String themeName;
    public boolean showPageIndicator;
    public int backgroundAlpha;
    public int animationSpeed;
    public int drawerAlpha;
    public int tintMode;
    public String folderShape;
    /** The classic layout preset of the gesture slots: "modern", "android" or "" (custom). */
    public String timelineStyle = "";

    public LauncherSettings3(Context context, int pageIndex) {
        this.columnCount = 5;
        this.rowCount = 4;
        this.pageCount = 1;
        this.iconSize = 4;
        this.dockPosition = 0;
        this.showPageIndicator = true;
        this.layoutMode = 0;
        this.cornerRadiusPercent = 90;
        this.iconScale = 0.9f;
        this.labelScale = 0.17f;
        this.iconPackage = "";
        this.wallpaper = null;
        this.shapeType = "squircle";
        this.shapeName = "squircle";
        this.scrollMode = "follow";
        this.folderShape = "squircle";
        this.customPackage = "";
        this.customClass = "";
        this.orientation = 0;
        this.adaptiveIcons = true;
        this.gridColumns = 3;
        this.gridRows = 3;
        this.cardElevation = 0.07f;
        this.borderWidth = 0.03f;
        this.cornerRadius = -1.0f;
        this.tintMode = 0;
        this.showShadow = 0;
        this.backgroundAlpha = 66;
        this.iconsPerPage = 1;
        this.animateIcons = true;
        this.dockRows = 1;
        this.dockColumns = 2;
        this.maxDockIcons = 3;
        this.dockPadding = 0;
        this.maxFolders = -1;
        this.labelStyle = 0;
        this.searchMode = 0;
        this.allowDrag = true;
        this.mediaBar = true;
        this.animationSpeed = 1;
        this.drawerAlpha = 220;
        this.searchHint = "";
        this.debugMode = false;
        this.recentAppCount = 5;
        this.pageIndex = pageIndex;
        // Starts as the theme color resolved from the context. applySettings may replace it with a
        // stored theme color.
        this.backgroundColor = ColorUtils3.resolveThemeColor(context);
        this.suggestionTitle = context.getString(R.string.suggestion_apps);
    }

    /**
     * For a custom shape, returns "id:json". For example, id "a" and JSON "[]" give "a:[]". Any
     * other shape type gives an empty string.
     */
    public final String buildCustomKey() {
        return "custom".equals(this.shapeType) ? (this.customClass + ":") + this.customPackage : "";
    }

    /**
     * Meant to run on a constructed snapshot. Only the AppDrawerSettings lookup is null-checked;
     * the other services resolved here are used directly.
     */
    public static void applySettings(LauncherSettings3 settings) {
        settings.ready = true;
        settings.loaded = true;
        AppContainer serviceLocator = AppContainer.instance;
        LauncherPrefs launcherPrefs = ((ServiceRegistry2) serviceLocator).resolve(LauncherPrefs.class);
        if (launcherPrefs.isThemeColorStored()) {
            int storedThemeColor = LauncherPrefs.getThemeColor();
            int color = settings.backgroundColor;
            // A stored color replaces the current one only when it is non-zero and its alpha is
            // non-zero. For example, 0x00FF0000 has alpha 0 and is ignored, keeping the
            // constructor's color.
            if (Color.alpha(storedThemeColor) != 0 && storedThemeColor != 0) {
                color = storedThemeColor;
            }
            settings.backgroundColor = color;
        }
        ClassicSettings layoutConfig = ((ServiceRegistry2) serviceLocator).resolve(ClassicSettings.class);
        // Columns come from the secondary value and rows from the primary value of the same
        // dock-columns source. For example, a stored 10 columns becomes 8, and 2 rows becomes 3.
        settings.columnCount = clamp((Integer) ((CachedResourceValue) ((TaggedHolder3) layoutConfig.dockColumnsSource.get()).secondary).getValue(), 3, 8);
        settings.rowCount = clamp((Integer) ((CachedResourceValue) ((TaggedHolder3) layoutConfig.dockColumnsSource.get()).primary).getValue(), 3, 7);
        settings.animateIcons = ((Boolean) layoutConfig.dockEnabled.readValue()).booleanValue();
        settings.iconsPerPage = AppHelpers.clampMode(((Integer) layoutConfig.dockForm.getValue()).intValue());
        settings.dockRows = clamp(((Integer) layoutConfig.dockForm2Rows.getValue()).intValue(), 1, 3);
        settings.dockColumns = clamp(((Integer) layoutConfig.dockForm3Rows.getValue()).intValue(), 2, 3);
        settings.maxDockIcons = clamp(((Integer) layoutConfig.dockForm2MaxPages.getValue()).intValue(), 2, 5);
        settings.dockPadding = ((Integer) layoutConfig.dockForm4MaxItems.getValue()).intValue();
        settings.maxFolders = ((Integer) layoutConfig.dockIconSize.getValue()).intValue();
        settings.showTitles = Boolean.TRUE.equals(layoutConfig.dockShowLabels.getValue());
        settings.labelStyle = LauncherUtils2.clampMode(((Integer) layoutConfig.dockPartialRowAlign.getValue()).intValue());
        settings.searchMode = ((Integer) layoutConfig.dockForm3CollapsedRow.getValue()).intValue() == 1 ? 1 : 0;
        // Must follow the dock assignments above and the rowCount assignment, because
        // createLayoutConfig copies those fields.
        settings.pageCount = clamp(settings.createLayoutConfig(1).rows, 1, 3);
        settings.iconSize = clamp(layoutConfig.getMagnifyDockColumns(), 3, 7);
        settings.showPageIndicator = ((Boolean) layoutConfig.showLabels.getValue()).booleanValue();
        settings.cornerRadiusPercent = ((Integer) layoutConfig.iconSize.getValue()).intValue();
        // Derived from the value just stored. For example, 90 gives 0.9, 30 is raised to 0.45 and
        // 150 is cut to 1.2.
        settings.iconScale = Math.max(0.45f, Math.min(1.2f, ((float) settings.cornerRadiusPercent) / 100.0f));
        settings.labelScale = Math.max(0.08f, Math.min(0.3f, ((float) ((Integer) layoutConfig.iconRatioLabel.getValue()).intValue()) / 100.0f));
        // The two padding fractions are clamped to 0..0.18 and 0..0.12, whereas cornerRadius below
        // is taken unclamped.
        settings.cardElevation = Math.max(0.0f, Math.min(0.18f, ((Float) layoutConfig.pagePaddingHorizontal.getValue()).floatValue()));
        settings.borderWidth = Math.max(0.0f, Math.min(0.12f, ((Float) layoutConfig.pagePaddingVertical.getValue()).floatValue()));
        settings.cornerRadius = ((Float) layoutConfig.dockPaddingHorizontal.getValue()).floatValue();
        settings.showShadow = ((Integer) layoutConfig.dockBgStyle.getValue()).intValue() == 1 ? 1 : 0;
        settings.backgroundAlpha = LauncherUtils4.clampPercent(((Integer) layoutConfig.dockCornerRadius.getValue()).intValue());
        int intValue = ((Integer) layoutConfig.indicatorStyle.getValue()).intValue();
        // Only indicator styles 0 through 6 are kept; any other value, such as 9, becomes 0.
        settings.layoutMode = (intValue == 0 || intValue == 1 || intValue == 2 || intValue == 3 || intValue == 4 || intValue == 5 || intValue == 6) ? intValue : 0;
        Integer defaultPosition = 0;
        // Looked up in the cache store under a key read from string resources, with 0 as the
        // fallback, then passed through LauncherUtils2.clampIndex.
        settings.dockPosition = LauncherUtils2.clampIndex(((Integer) CacheStore.getInstance().getWithFallback(defaultPosition, CoreApplication.instance.getResources().getString(R.string.config_dock_position))).intValue());
        String scrollMode = (String) layoutConfig.folderShape.readValue();
        // Null preference values become empty strings so that scrollMode and folderShape stay
        // non-null.
        if (scrollMode == null) {
            scrollMode = "";
        }
        settings.scrollMode = scrollMode;
        String folderShape = (String) layoutConfig.fallbackFolderShape.readValue();
        if (folderShape == null) {
            folderShape = "";
        }
        settings.folderShape = folderShape;
        IconPackManager appQuery = ((ServiceRegistry2) serviceLocator).resolve(IconPackManager.class);
        // The order matters: setCustomTarget checks shapeType, which setShapeName sets from the
        // icon shape on the line before it.
        settings.setIconPackage(appQuery.getAppliedIconPackPkg(true));
        settings.setOrientation(appQuery.getThemedIcon(true));
        settings.setShapeName(appQuery.getIconShape(true));
        settings.setCustomTarget(ShapeSpec.listToJson(appQuery.getCustomIconShapes()), appQuery.getSelectedCustomIconShapeId());
        boolean adaptive = appQuery.isStyleLegacyIcons();
        // The legacy-icon flag is written to a static field on AnimatedIconDrawable, shared by all
        // its instances, as well as to this snapshot.
        AnimatedIconDrawable.drawFallback = adaptive;
        settings.adaptiveIcons = adaptive;
        AppDrawerSettings appDrawerSettings = ((ServiceRegistry2) serviceLocator).resolve(AppDrawerSettings.class);
        if (appDrawerSettings != null) {
            settings.recentAppCount = AppDrawerSettings.clampColumnCount(((Integer) appDrawerSettings.columnCount.readValue()).intValue());
        }
        ((ServiceRegistry2) serviceLocator).resolve(FolderCapacity.class).getClass();
        // The getClass call above throws NullPointerException if resolve returns null. The
        // capacities themselves come from static methods and are each clamped to 1..6.
        settings.gridColumns = clamp(FolderCapacity.getFolderCapacityV(), 1, 6);
        settings.gridRows = clamp(FolderCapacity.getFolderCapacityH(), 1, 6);
        MinimalSettings minimalSettings = ((ServiceRegistry2) serviceLocator).resolve(MinimalSettings.class);
        settings.allowDrag = ((Boolean) minimalSettings.mostUsedApps.getValue()).booleanValue();
        settings.mediaBar = ((Boolean) minimalSettings.mediaBar.getValue()).booleanValue();
        settings.animationSpeed = ((Integer) minimalSettings.listStyle.getValue()).intValue();
        settings.drawerAlpha = minimalSettings.getTopWidgetSpacing();
        settings.searchHint = minimalSettings.getSeparatorTitleIfStyled(settings.suggestionTitle);
        settings.debugMode = ((Boolean) minimalSettings.autoHideSlider.getValue()).booleanValue();
        // The same two presets LauncherUtils2.buildSettingsMap names for "classic_layout".
        GestureActionSettings gestures = ((ServiceRegistry2) serviceLocator).resolve(GestureActionSettings.class);
        // Gesture codes are read in the order right, down, left, up and normalized, so both preset
        // arrays below must follow that order.
        int[] slots = GestureSlots.normalizeCodes(new int[]{(Integer) gestures.swipeRightAction.getValue(),
                (Integer) gestures.swipeDownAction.getValue(), (Integer) gestures.swipeLeftAction.getValue(),
                (Integer) gestures.swipeUpAction.getValue()});
        // Only an exact match of the normalized arrays selects a preset name; any other
        // combination stores an empty string.
        settings.timelineStyle = java.util.Arrays.equals(slots, GestureSlots.normalizeCodes(new int[]{1001, 1000, 1002, 0})) ? "modern"
                : java.util.Arrays.equals(slots, GestureSlots.normalizeCodes(new int[]{0, 1000, 0, 1003})) ? "android" : "";
    }

    public final void setIconPackage(String iconPackage) {
        // Null becomes an empty string, which isResolvable rejects, so hasSuggestion ends up
        // false.
        if (iconPackage == null) {
            iconPackage = "";
        }
        this.iconPackage = iconPackage;
        this.hasSuggestion = isResolvable(iconPackage);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation == 1 ? 1 : 0;
    }

    public final void setShapeName(String shapeName) {
        if (shapeName == null) {
            shapeName = "";
        }
        this.shapeName = shapeName;
        // shapeName keeps the raw input, while shapeType holds the normalized form that
        // buildCustomKey and setCustomTarget compare with "custom".
        this.shapeType = LauncherUtils2.normalizeShapeType(shapeName);
    }

    /**
     * Reads the current shapeType. shapeConfig is built only when that type is "custom" and the
     * JSON yields at least one entry; otherwise it is null.
     */
    public final void setCustomTarget(String shapesJson, String shapeId) {
        if (shapesJson == null) {
            shapesJson = "";
        }
        this.customPackage = shapesJson;
        if (shapeId == null) {
            shapeId = "";
        }
        this.customClass = shapeId;
        ShapeSpec match = null;
        if ("custom".equals(this.shapeType)) {
            ArrayList list = ShapeSpec.listFromJson(shapesJson);
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ShapeSpec shapeSpec = (ShapeSpec) iterator.next();
                    // Null entries are skipped, and the first entry whose id equals shapeId wins.
                    if (shapeSpec != null && TextUtils.equals(shapeSpec.id, shapeId)) {
                        match = shapeSpec;
                        break;
                    }
                }
                // Fall back to the first stored shape when none matches the id
                if (match == null) {
                    match = (ShapeSpec) list.get(0);
                }
                // The first entry used as fallback may itself be null, which leaves shapeConfig
                // null.
                if (match == null) {
                    this.shapeConfig = null;
                    return;
                } else {
                    this.shapeConfig = new ShapeConfig(0, match);
                    return;
                }
            }
        }
        this.shapeConfig = null;
    }

    /**
     * Returns false for an empty name, a missing registry, a name the registry cannot find, or a
     * pack whose ensureBackground returns null.
     */
    public static boolean isResolvable(String iconPackName) {
        IconPack iconPack;
        if (TextUtils.isEmpty(iconPackName)) {
            return false;
        }
        IconPackRegistry profileProvider = AppContainer.instance.lookup(IconPackRegistry.class);
        if (profileProvider == null) {
            iconPack = null;
        } else {
            iconPack = profileProvider.find(iconPackName);
        }
        if (iconPack == null || iconPack.ensureBackground() == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns i bounded to min..max. For example, clamp(9, 3, 8) gives 8 and clamp(1, 3, 8) gives
     * 3. If min exceeds max, the result is min.
     */
    public static int clamp(int i, int min, int max) {
        return Math.max(min, Math.min(max, i));
    }

    /**
     * Copies the dock fields, with rowCount raised to at least 1, and stores variant as given.
     * Returns whatever GridUtils.normalizeConfig makes of the spec.
     */
    public final GridSpec2 createLayoutConfig(int variant) {
        GridSpec2 layoutConfig = new GridSpec2();
        layoutConfig.form = this.iconsPerPage;
        layoutConfig.rows = this.dockRows;
        layoutConfig.columns = this.dockColumns;
        layoutConfig.maxItems = this.maxDockIcons;
        layoutConfig.collapsedRow = this.searchMode;
        layoutConfig.padding = this.dockPadding;
        layoutConfig.variant = variant;
        layoutConfig.rowCount = Math.max(1, this.rowCount);
        return GridUtils.normalizeConfig(layoutConfig);
    }
}
