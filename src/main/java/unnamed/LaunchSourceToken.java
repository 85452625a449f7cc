package unnamed;

/**
 * Which preview item of a large folder an app was launched from: the item's index in the folder
 * list (listIndex), the preview cell it showed in (index), the item's key, the launch source name
 * ("large_folder_canvas" or "large_folder_preview", also value) and the folder's open mode. The
 * return animation looks the cell up again from the key and cell.
 */
public final class LaunchSourceToken {
    public final int itemIndex;
    public final int cellIndex;
    public final String key;
    public final String entryType;
    public final String mode;

    public LaunchSourceToken(int itemIndex, int cellIndex, String key, String entryType, String mode) {
        this.itemIndex = itemIndex;
        this.cellIndex = cellIndex;
        this.key = key;
        this.entryType = entryType;
        this.mode = mode;
    }
}
