/*
 * Holds two fixed popup action lists: ALL_ACTIONS with four entries, and DEFAULT_ACTIONS, which
 * has the same order without UNINSTALL.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AppActions {
    public static final List ALL_ACTIONS;
    public static final List DEFAULT_ACTIONS;

    static {
        ALL_ACTIONS = Collections.unmodifiableList(Arrays.asList(PopupActionType.APP_INFO, PopupActionType.ADD_TO_HOME, PopupActionType.EDIT_APP, PopupActionType.UNINSTALL));
        // Both lists are unmodifiable wrappers, so add or remove calls on them throw
        // UnsupportedOperationException.
        DEFAULT_ACTIONS = Collections.unmodifiableList(Arrays.asList(PopupActionType.APP_INFO, PopupActionType.ADD_TO_HOME, PopupActionType.EDIT_APP));
    }
}
