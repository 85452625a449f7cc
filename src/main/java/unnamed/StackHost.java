package unnamed;

import android.graphics.Rect;

/**
 * An item view that shows a widget stack and can tell where each of the stack's entries is drawn,
 * so dropped items can settle onto those bounds.
 */
public interface StackHost {
    Rect getItemBounds(LauncherItemEntity metaData);
}
