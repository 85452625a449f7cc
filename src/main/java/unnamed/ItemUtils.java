package unnamed;

import android.graphics.Rect;

/** Item checks of the folder window. */
public final class ItemUtils {
    /** A large folder on the home screen (folder item spanning several cells), which opens in place. */
    public static boolean isFolderItem(LauncherItemEntity info) {
        return LayoutUtils.isMultiCellEvent(info);
    }

    /** The rect with left <= right and top <= bottom. */
    public static Rect normalizeRect(Rect rect) {
        rect.sort();
        return rect;
    }
}
