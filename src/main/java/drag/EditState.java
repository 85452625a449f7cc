package drag;

/** Whether the launcher pages are in edit mode. */
public enum EditState {
    NORMAL,
    EDITING
}
