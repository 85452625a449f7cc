/*
 * Lists the four actions an app menu can offer, in declaration order.
 */
package unnamed;

public enum AppMenuAction {
    APP_INFO,
    ADD_TO_HOME,
    EDIT_APP,
    UNINSTALL
}
