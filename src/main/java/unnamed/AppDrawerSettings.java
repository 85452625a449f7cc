/*
 * Holds the app drawer's stored settings as CachedResourceValue fields, each keyed by a string
 * resource and given a default, and turns raw stored integers into the small set of values the
 * drawer accepts. Each getter calls reloadValue, then passes the result through a sanitizer. For
 * column count, layout form, list row style and search bar position, the getter writes the
 * corrected value back when it differs, so a bad stored value is replaced on first read. The
 * static helpers do the range checks and need no instance.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class AppDrawerSettings extends GestureConfigBase {
    public final CachedResourceValue columnCount = new CachedResourceValue(R.string.config_app_drawer_column_count, 5);
    public final CachedResourceValue categoryTabsEnabled = new CachedResourceValue(R.string.config_app_drawer_category_tabs_enabled, Boolean.FALSE);
    public final CachedResourceValue categoryTabsPosition = new CachedResourceValue(R.string.config_app_drawer_category_tabs_position, Integer.valueOf(0));
    public final CachedResourceValue categoryTabsItemStyle = new CachedResourceValue(R.string.config_app_drawer_category_tabs_item_style, Integer.valueOf(1));
    public final CachedResourceValue categoryTabsIconLabelLayout = new CachedResourceValue(R.string.config_app_drawer_category_tabs_icon_label_layout, Integer.valueOf(0));
    public final CachedResourceValue categoryTabsBarStyle = new CachedResourceValue(R.string.config_app_drawer_category_tabs_bar_style, Integer.valueOf(1));
    public final CachedResourceValue recentInstalledEnabled = new CachedResourceValue(R.string.config_app_drawer_recent_installed_enabled, Boolean.FALSE);
    /**
     * Defaults to Integer.MIN_VALUE, which lies outside every small index range checked in this
     * class.
     */
    public final CachedResourceValue lastSelectedCategory = new CachedResourceValue(R.string.config_app_drawer_category_tabs_last_selected_category, Integer.MIN_VALUE);
    public final CachedResourceValue sideSliderStyle = new CachedResourceValue(R.string.config_app_drawer_side_slider_style, Integer.valueOf(1));
    public final CachedResourceValue layoutForm = new CachedResourceValue(R.string.config_app_drawer_layout_form, Integer.valueOf(0));
    public final CachedResourceValue listRowStyle = new CachedResourceValue(R.string.config_app_drawer_list_row_style, Integer.valueOf(1));
    public final CachedResourceValue searchBarPosition = new CachedResourceValue(R.string.config_app_drawer_search_bar_position, Integer.valueOf(0));

    /**
     * Any second argument other than 1 or 2 is folded to 0 first. If the first argument sanitizes
     * to 2 or 3 and the folded value is 0, the result is 1. Otherwise the result is 1 only when
     * the third argument is 1. Example: (2, 5, 0) folds 5 to 0, and 2 counts as a grid, so it
     * returns 1. (1, 0, 0) returns 0.
     */
    public static int resolveTabsState(int i, int i2, int i3) {
        if (i2 != 1 && i2 != 2) {
            i2 = 0;
        }
        if (isGridLayout(sanitizeBarStyle(i)) && i2 == 0) {
            return 1;
        }
        return i3 == 1 ? 1 : 0;
    }

    public static boolean isGridLayout(int i) {
        return i == 2 || i == 3;
    }

    /**
     * Values 3 to 7 are kept. Anything outside that range falls back to 5, not to the nearest
     * bound, so both 2 and 8 become 5.
     */
    public static int clampColumnCount(int i) {
        return (i < 3 || i > 7) ? 5 : i;
    }

    public static int sanitizeListRowStyle(int i) {
        return (i == 2 || i == 3 || i == 4) ? i : 1;
    }

    /**
     * Keeps 1, 2 and 3 and maps everything else, including negatives, to 0.
     */
    public static int sanitizeBarStyle(int i) {
        return (i == 1 || i == 2 || i == 3) ? i : 0;
    }

    /**
     * Stricter than sanitizeBarStyle: only 1 survives, and 2 and 3 read as 0. Nothing is written
     * back.
     */
    public final int getCategoryBarStyle() {
        int intValue = ((Integer) this.categoryTabsBarStyle.reloadValue()).intValue();
        return intValue == 1 ? intValue : 0;
    }

    public final int getColumnCount() {
        CachedResourceValue cachedResourceValue = this.columnCount;
        int intValue = ((Integer) cachedResourceValue.reloadValue()).intValue();
        int clampColumnCount = clampColumnCount(intValue);
        // Writes only when clamping changed the value, so a valid stored count causes no write.
        if (intValue != clampColumnCount) {
            cachedResourceValue.setValue(Integer.valueOf(clampColumnCount));
        }
        return clampColumnCount;
    }

    /**
     * Accepts 1 or 2 and otherwise returns 0 without touching the stored value.
     */
    public final int getItemStyle() {
        int intValue = ((Integer) this.categoryTabsItemStyle.reloadValue()).intValue();
        return (intValue == 1 || intValue == 2) ? intValue : 0;
    }

    /**
     * Anything other than 1 becomes 0 and is saved. A stored 2 returns 0 and stores 0.
     */
    public final int getLayoutForm() {
        CachedResourceValue cachedResourceValue = this.layoutForm;
        int intValue = ((Integer) cachedResourceValue.reloadValue()).intValue();
        int i = 1;
        if (intValue != 1) {
            i = 0;
        }
        if (intValue != i) {
            cachedResourceValue.setValue(Integer.valueOf(i));
        }
        return i;
    }

    public final int getListRowStyle() {
        CachedResourceValue cachedResourceValue = this.listRowStyle;
        int intValue = ((Integer) cachedResourceValue.reloadValue()).intValue();
        int sanitizeListRowStyle = sanitizeListRowStyle(intValue);
        if (intValue != sanitizeListRowStyle) {
            cachedResourceValue.setValue(Integer.valueOf(sanitizeListRowStyle));
        }
        return sanitizeListRowStyle;
    }

    /**
     * Shares the bar-style check, so the result is always 0 to 3.
     */
    public final int getTabsPosition() {
        return sanitizeBarStyle(((Integer) this.categoryTabsPosition.reloadValue()).intValue());
    }

    /**
     * Same 0-or-1 rule and write-back as getLayoutForm.
     */
    public final int getSearchBarPosition() {
        CachedResourceValue cachedResourceValue = this.searchBarPosition;
        int intValue = ((Integer) cachedResourceValue.reloadValue()).intValue();
        int i = 1;
        if (intValue != 1) {
            i = 0;
        }
        if (intValue != i) {
            cachedResourceValue.setValue(Integer.valueOf(i));
        }
        return i;
    }
}
