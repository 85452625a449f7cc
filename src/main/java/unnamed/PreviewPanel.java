package unnamed;

/**
 * A panel showing a folder's preview (TypedHolder kind 21's PreviewTransition.panel): told on the UI
 * thread when the folder item was updated after children were added under it.
 */
public interface PreviewPanel {
    void refresh(LauncherItemEntity item);
}
