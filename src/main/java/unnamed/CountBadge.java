package unnamed;

/**
 * An item view that can carry a count badge and switch how it renders for the edit surfaces
 * (FolderPreviewView passes 3 for the compact folder preview).
 */
public interface CountBadge {
    void setEditMode(int mode);
}
