package unnamed;

import com.lanravik.launcher.R;

/**
 * How a category's app list is sorted: the key it is saved under and the label that shows it.
 */
public enum SortMode {
    NAME("name", R.string.desk_menu_sort_name);

    public final String key;
    public final int labelRes;

    SortMode(String key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }
}
