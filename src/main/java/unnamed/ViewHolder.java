package unnamed;

/**
 * A view that drops and rebuilds its themed state when a settings page tree is refreshed
 * (LauncherUtils2.recycleViewTree, beside the setting views' updateIcon/applyTint steps).
 */
public interface ViewHolder {
    void recycle();
}
