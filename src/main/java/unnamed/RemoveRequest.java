package unnamed;

/**
 * What a remove dialog offers for one item: the item, its app's package, and the actions its
 * rows stand for (1 delete the item, 2 uninstall the app).
 */
public final class RemoveRequest {
    public final LauncherItemEntity item;
    public final String packageName;
    public final int[] actionTypes;

    public RemoveRequest(LauncherItemEntity item, String packageName, int[] actionTypes) {
        this.item = item;
        this.packageName = packageName;
        this.actionTypes = actionTypes;
    }
}
