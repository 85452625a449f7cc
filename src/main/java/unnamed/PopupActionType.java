package unnamed;

/**
 * Actions of the app drawer's app popup, in the order their ordinals are switched on.
 */
public enum PopupActionType {
    APP_INFO,
    ADD_TO_HOME,
    EDIT_APP,
    UNINSTALL
}
