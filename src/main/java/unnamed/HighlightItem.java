package unnamed;

import android.view.View;

/** An item view shown highlighted or not; refresh draws it again in the state it holds. */
public class HighlightItem {
    public View view;
    public boolean highlighted;

    public static void refresh(HighlightItem item) {
        item.view.setActivated(item.highlighted);
        item.view.invalidate();
    }
}
