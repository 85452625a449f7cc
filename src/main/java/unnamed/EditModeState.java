package unnamed;

/** Whether the workspace is in edit mode. */
public final class EditModeState {
    public boolean enabled;
}
