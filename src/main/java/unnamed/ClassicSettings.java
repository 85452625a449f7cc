package unnamed;

import com.lanravik.launcher.R;

public final class ClassicSettings extends GestureConfigBase {
    /**
     * Each setting pairs a string-resource key with its default. The default's boxed type is what
     * getValue yields and what the getters below cast to, for example Integer for the dock form
     * values.
     */
    public final CachedResourceValue iconSize = new CachedResourceValue(R.string.config_classic_icon_size, (Object) 90);
    public final CachedResourceValue iconRatioLabel = new CachedResourceValue(R.string.config_classic_ratio_label_icon, (Object) 17);
    public final CachedResourceValue showLabels = new CachedResourceValue(R.string.config_classic_show_labels, (Object) true);
    public final CachedResourceValue indicatorStyle = new CachedResourceValue(R.string.config_classic_indicator_style, (Object) 0);
    public final CachedResourceValue pagePaddingHorizontal = new CachedResourceValue(R.string.home_page_padding_horizontal_classic, (Object) Float.valueOf(0.07F));
    public final CachedResourceValue pagePaddingVertical = new CachedResourceValue(R.string.home_page_padding_vertical_classic, (Object) Float.valueOf(0.03F));
    /** The two slot children a dock pad drag adds (MultiDelegate's TouchCallback); unset until a caller sets them. */
    public final MutableValue firstSlot = new MutableValue(null);
    public final MutableValue secondSlot = new MutableValue(null);
    public final CachedResourceValue dockEnabled = new CachedResourceValue(R.string.home_dock_enabled_classic, (Object) true);
    public final CachedResourceValue dockPaddingHorizontal = new CachedResourceValue(R.string.home_dock_padding_horizontal_classic, (Object) Float.valueOf(-1.0F));
    public final CachedResourceValue dockSideMargin = new CachedResourceValue(R.string.home_dock_side_margin_classic, (Object) 0);
    public final CachedResourceValue dockBgStyle = new CachedResourceValue(R.string.home_dock_bg_style_classic, (Object) 0);
    public final CachedResourceValue dockCornerRadius = new CachedResourceValue(R.string.home_dock_corner_radius_classic, (Object) 66);
    public final CachedResourceValue dockForm = new CachedResourceValue(R.string.home_dock_form_classic, (Object) 1);
    public final CachedResourceValue dockForm2Rows = new CachedResourceValue(R.string.home_dock_form2_rows_classic, (Object) 1);
    public final CachedResourceValue dockForm3Rows = new CachedResourceValue(R.string.home_dock_form3_rows_classic, (Object) 2);
    public final CachedResourceValue dockColsFollowHome = new CachedResourceValue(R.string.home_dock_cols_follow_home_classic, (Object) false);
    public final CachedResourceValue dockMagnify = new CachedResourceValue(R.string.home_dock_magnify_classic, (Object) false);
    public final CachedResourceValue dockMagnifyHoldMs = new CachedResourceValue(R.string.home_dock_magnify_hold_ms_classic, (Object) 0);
    public final CachedResourceValue dockMagnifyScalePercent = new CachedResourceValue(R.string.home_dock_magnify_scale_percent_classic, (Object) 150);
    public final CachedResourceValue dockMagnifyLabel = new CachedResourceValue(R.string.home_dock_magnify_label_classic, (Object) true);
    public final CachedResourceValue dockForm2MaxPages = new CachedResourceValue(R.string.home_dock_form2_max_pages_classic, (Object) 3);
    public final CachedResourceValue dockForm4MaxItems = new CachedResourceValue(R.string.home_dock_form4_max_items_classic, (Object) 0);
    public final CachedResourceValue dockForm3CollapsedRow = new CachedResourceValue(R.string.home_dock_form3_collapsed_row_classic, (Object) 0);
    public final CachedResourceValue dockIconSize = new CachedResourceValue(R.string.home_dock_icon_size_classic, (Object) Integer.valueOf(-1));
    public final CachedResourceValue dockShowLabels = new CachedResourceValue(R.string.home_dock_show_labels_classic, (Object) false);
    public final CachedResourceValue dockPartialRowAlign = new CachedResourceValue(R.string.home_dock_partial_row_align_classic, (Object) 0);
    /** Set on first start (ClassicHomeView.onInitData) when nothing is stored yet. */
    public final CachedResourceValue dockCompactMode = new CachedResourceValue(R.string.home_dock_compact_mode_classic, (Object) true);
    public final CachedResourceValue dockIconSpacing = new CachedResourceValue(R.string.home_dock_icon_spacing_classic, (Object) 0);
    /** 1 extends the dock background to the screen edge; 0 keeps it inset. */
    public final CachedResourceValue dockEdgeToEdge = new CachedResourceValue(R.string.home_dock_edge_to_edge_classic, (Object) 0);
    public final CachedResourceValue dockShadow = new CachedResourceValue(R.string.home_dock_shadow_classic, (Object) false);
    public final CachedResourceValue labelLines = new CachedResourceValue(R.string.config_classic_label_lines, (Object) 1);
    public final CachedResourceValue labelTextSize = new CachedResourceValue(R.string.config_classic_label_text_size, (Object) 100);
    public final CachedResourceValue labelShadow = new CachedResourceValue(R.string.config_classic_label_shadow, (Object) true);
    public final CachedResourceValue labelColor = new CachedResourceValue(R.string.config_classic_label_color, (Object) 0);
    public final CachedResourceValue labelStyle = new CachedResourceValue(R.string.config_classic_label_style, (Object) 0);
    /** The window's share of the screen width and height, and its left inset as a share of the width (negative: centered). */
    public final CachedResourceValue widthRatio = new CachedResourceValue(Float.valueOf(1.0F), "classic_window_width_ratio");
    public final CachedResourceValue heightRatio = new CachedResourceValue(Float.valueOf(1.0F), "classic_window_height_ratio");
    public final CachedResourceValue horizontalOffset = new CachedResourceValue(Float.valueOf(-1.0F), "classic_window_horizontal_offset");

    /**
     * Copies each dock form setting as of this call. Both column counts go through the lazy
     * holders, so the first call may be what creates them.
     */
    public final GridSpec2 toDockSettings() {
        GridSpec2 result = new GridSpec2();
        result.form = (Integer) dockForm.getValue();
        result.form2Rows = (Integer) dockForm2Rows.getValue();
        result.form3Rows = (Integer) dockForm3Rows.getValue();
        result.form2MaxPages = (Integer) dockForm2MaxPages.getValue();
        result.form4MaxItems = (Integer) dockForm4MaxItems.getValue();
        result.form3CollapsedRow = (Integer) dockForm3CollapsedRow.getValue();
        result.magnifyDockColumns = getMagnifyDockColumns();
        result.dockColumns = getDockColumns();
        return result;
    }

    public int getMagnifyDockColumns() {
        // When dock columns follow home, this returns the home column count. Otherwise it returns
        // the primary setting of the holder built with index 1.
        return (Boolean) dockColsFollowHome.getValue() ? getDockColumns() : (Integer) ((CachedResourceValue) ((TaggedHolder3) dockColumnsSourceAlt.get()).primary).getValue();
    }

    /**
     * Constructed with index 1. Its holder's primary setting supplies the dock column count
     * whenever that count does not follow home.
     */
    public final LazySettingHolder dockColumnsSourceAlt = new LazySettingHolder(this, 1);

    public int getDockColumns() {
        // Reads the same holder as getColumns, so this always equals the home page column count.
        return (Integer) ((CachedResourceValue) ((TaggedHolder3) dockColumnsSource.get()).primary).getValue();
    }

    public int getDockRows() {
        // Reads the secondary setting of the same holder, so this returns the home page row count,
        // the same value getRows returns.
        return (Integer) ((CachedResourceValue) ((TaggedHolder3) dockColumnsSource.get()).secondary).getValue();
    }

    public final CachedResourceValue largeFolderPreviewMode = new CachedResourceValue(R.string.config_classic_home_large_folder_preview_mode, (Object) "open_target");
    public final CachedResourceValue previewCanvasDirection = new CachedResourceValue(R.string.config_classic_home_large_folder_preview_canvas_direction, (Object) "horizontal");
    public final CachedResourceValue openScrollMode = new CachedResourceValue(R.string.config_classic_home_large_folder_open_scroll_mode, (Object) "horizontal_paging");
    public final CachedResourceValue openTargetStyle = new CachedResourceValue(R.string.config_classic_home_large_folder_open_target_style, (Object) "stacked");
    public final CachedResourceValue swipeDirection = new CachedResourceValue(R.string.config_classic_home_large_folder_swipe_direction, (Object) "horizontal");
    public final CachedResourceValue previewSpacing = new CachedResourceValue(R.string.config_classic_home_large_folder_preview_spacing, (Object) 35);
    public final CachedResourceValue previewPadding = new CachedResourceValue(R.string.config_classic_home_large_folder_preview_padding, (Object) 15);
    public final CachedResourceValue folderShape = new CachedResourceValue(R.string.config_classic_home_folder_shape, (Object) "follow");
    public final CachedResourceValue fallbackFolderShape = new CachedResourceValue(R.string.config_classic_home_folder_fallback_shape, (Object) "squircle");
    public final CachedResourceValue smallFolderGridSpacing = new CachedResourceValue(R.string.config_classic_home_small_folder_grid_spacing, (Object) 37);
    public final CachedResourceValue smallFolderGridPadding = new CachedResourceValue(R.string.config_classic_home_small_folder_grid_padding, (Object) 7);
    /**
     * Must stay declared before gridSize, which copies this reference during field initialization.
     * If it were declared below gridSize, gridSize would capture null.
     */
    public final LazySettingHolder dockColumnsSource = new LazySettingHolder(this, 0);

    /**
     * The home page grid, the pair dockColumnsSource holds: primary is the column count, secondary
     * the row count.
     */
    public final LazySettingHolder gridSize = dockColumnsSource;

    public int getColumns() {
        return (Integer) ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).primary).getValue();
    }

    public int getRows() {
        return (Integer) ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).getValue();
    }

    /**
     * Ignores its argument. It looks up DeviceSettings in the application's service registry and
     * returns 6 columns when deviceType is 1, or 4 for any other type.
     */
    public static int resolveColumnCount(ClassicSettings settings) {
        return (Integer) ((ServiceRegistry) AppContainer.instance).get(DeviceSettings.class).deviceType.getValue() == 1 ? 6 : 4;
    }

    /**
     * Returns the folder swipe direction and persists it. The branch taken depends on whether the
     * cache already holds a String under swipeDirection's key.
     */
    public final String getCanvasDirection() {
        CacheStore cache = CacheStore.getInstance();
        Class<String> clazz = String.class;
        CachedResourceValue resourceValue = swipeDirection;
        String name = resourceValue.key;
        String result;
        // A stored value is read and passed through normalizeOrientation before being returned.
        if (cache.contains(clazz, name)) {
            result = (String) resourceValue.getValue();
            result = LayoutUtils.normalizeOrientation(result);
        } else {
            // Not stored yet: derive the direction from the preview and scroll settings
            String openTargetMode = LayoutUtils.normalizeOpenMode((String) largeFolderPreviewMode.getValue());
            // Only a normalized preview mode of scroll_canvas takes the direction from
            // previewCanvasDirection. A normalized key of vertical gives vertical, and anything
            // else gives horizontal.
            if ("scroll_canvas".equals(openTargetMode)) {
                String direction = (String) previewCanvasDirection.getValue();
                if ("vertical".equals(LayoutUtils.normalizeKey(direction))) {
                    direction = "vertical";
                } else {
                    direction = "horizontal";
                }
                result = direction;
            } else {
                String scrollMode = (String) openScrollMode.getValue();
                String normalizedMode = LayoutUtils.normalizeKey(scrollMode);
                // Any other preview mode uses openScrollMode. Only a normalized key of
                // vertical_continuous_scroll gives vertical. Anything else, including a null key,
                // since equals is called on the literal, gives horizontal.
                if (!"vertical_continuous_scroll".equals(normalizedMode)) {
                    result = "horizontal";
                } else {
                    result = "vertical";
                }
            }
        }
        // Writing back on every call means that, once the value is stored, each later call takes
        // the stored branch. The value returned is not passed through normalizeOrientation a
        // second time.
        resourceValue.setValue(LayoutUtils.normalizeOrientation(result));
        return result;
    }
}
