package unnamed;

/**
 * Whether an item's metadata is a folder's (itemType 2000).
 */
public final class MetaChecks {

    private MetaChecks() {
    }

    public static boolean isValid(LauncherItemEntity meta) {
        return meta != null && meta.itemType == 2000;
    }
}
