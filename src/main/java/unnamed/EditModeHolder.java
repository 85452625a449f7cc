package unnamed;

/**
 * The edit-mode session that is open, or null.
 */
public final class EditModeHolder {
    public static EditSession session;
}
