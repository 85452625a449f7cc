/*
 * Enumerates the actions offered in the desktop context menu, each tied to the string resource
 * that labels it. The constructor stores that resource id in stringResId. Declaration order fixes
 * each constant's ordinal and its place in values().
 */
package unnamed;

import com.lanravik.launcher.R;

public enum DesktopMenuItem {
    /**
     * Reordering or inserting constants shifts the ordinals of every constant after them, which
     * changes any table or stored value keyed by ordinal().
     */
    OPEN(R.string.desk_menu_open),
    PIN_START(R.string.desk_menu_pin_start),
    UNPIN_START(R.string.desk_menu_unpin_start),
    PIN_TASKBAR(R.string.desk_menu_pin_taskbar),
    LOCATE_TASKBAR(R.string.desk_menu_locate_taskbar),
    ADD_DESKTOP(R.string.desk_menu_add_desktop),
    LOCATE_DESKTOP(R.string.desk_menu_locate_desktop),
    APP_INFO(R.string.desk_menu_app_info),
    EXCLUDE_RECOMMEND(R.string.desk_recommend_exclude),
    MOVE_LEFT(R.string.desk_menu_move_left),
    MOVE_RIGHT(R.string.desk_menu_move_right),
    /**
     * UNPIN_TASKBAR is declared after MOVE_RIGHT and not beside PIN_TASKBAR, so its ordinal
     * follows the move actions.
     */
    UNPIN_TASKBAR(R.string.desk_menu_unpin_taskbar),
    MOVE(R.string.desk_menu_move),
    RENAME(R.string.desk_menu_rename),
    CHANGE_ICON(R.string.desk_menu_change_icon),
    RESET_ENTRY(R.string.desk_menu_reset_entry),
    REMOVE_DESKTOP(R.string.desk_menu_remove_desktop),
    /**
     * REMOVE_FOLDER uses the general desk_menu_remove label, while REMOVE_DESKTOP and
     * REMOVE_FROM_FOLDER have their own strings.
     */
    REMOVE_FOLDER(R.string.desk_menu_remove),
    RESIZE(R.string.desk_menu_resize),
    MOVE_OUT(R.string.desk_menu_move_out),
    REMOVE_FROM_FOLDER(R.string.desk_menu_remove_from_folder),
    ADD_APPS(R.string.desk_menu_add_apps),
    ADD_WIDGET(R.string.desk_menu_add_widget),
    NEW_FOLDER(R.string.desk_menu_new_folder),
    /**
     * SORT_BY and its two choices, by name and by date, are separate constants, each with its own
     * label.
     */
    SORT_BY(R.string.desk_menu_sort_by),
    SORT_BY_NAME(R.string.desk_menu_sort_name),
    SORT_BY_DATE(R.string.desk_menu_sort_date),
    CLEAR_DESKTOP(R.string.desk_menu_clear_desktop),
    DESKTOP_SETTINGS(R.string.desk_menu_desktop_settings),
    DISSOLVE_FOLDER(R.string.desk_menu_dissolve_folder),
    STACK_NEXT(R.string.desk_menu_stack_next),
    STACK_POP(R.string.desk_menu_stack_pop),
    STACK_UNSTACK(R.string.desk_menu_stack_unstack);

    public final int stringResId;

    DesktopMenuItem(int i) {
        this.stringResId = i;
    }
}
