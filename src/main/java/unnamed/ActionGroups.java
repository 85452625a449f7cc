/*
 * Builds, once at class load, two read-only lists of AppMenuAction: allActions holds APP_INFO,
 * ADD_TO_HOME, EDIT_APP and UNINSTALL in that order, and primaryActions holds the same first three
 * without UNINSTALL.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ActionGroups {
    public static final List allActions;
    public static final List primaryActions;

    static {
        AppMenuAction[] appMenuActionArr = new AppMenuAction[4];
        appMenuActionArr[0] = AppMenuAction.APP_INFO;
        appMenuActionArr[1] = AppMenuAction.ADD_TO_HOME;
        appMenuActionArr[2] = AppMenuAction.EDIT_APP;
        appMenuActionArr[3] = AppMenuAction.UNINSTALL;
        // The wrapper makes even set() throw UnsupportedOperationException, which a bare
        // Arrays.asList would allow.
        allActions = Collections.unmodifiableList(Arrays.asList(appMenuActionArr));
        primaryActions = Collections.unmodifiableList(Arrays.asList(AppMenuAction.APP_INFO, AppMenuAction.ADD_TO_HOME, AppMenuAction.EDIT_APP));
    }
}
