package unnamed;

import android.os.Parcelable;

/**
 * A dragged item's saved state that carries its drag payload (an OffsetPayload also keeps where
 * the touch was inside the view).
 */
public abstract class DragItemInfo implements Parcelable {
    public DragPayload payload;
}
