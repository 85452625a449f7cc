package icon;

import drag.DragInfo;

/** An item view a drag can start from: what it carries and whether it is an app. */
public interface IconSource {
    DragInfo getDragInfo();

    boolean isAppItem();
}
