package unnamed;

/**
 * Which home items may go into a folder: app and shortcut icons. Widgets, folders and pages may
 * not (DropHandler.isFolderMerge asks before a drop onto an icon or folder becomes a merge).
 */
public final class FolderAccess {
    private FolderAccess() {
    }

    public static boolean isWritable(BaseActivity activity, LauncherItemEntity meta) {
        return meta != null && !ItemTypes.isNonApp(meta.itemType);
    }
}
