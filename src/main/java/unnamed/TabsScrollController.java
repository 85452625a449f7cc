package unnamed;

import android.view.View;

/** A tabs strip whose scroll can be reset. */
public interface TabsScrollController {
    View getView();

    void resetScroll(boolean animate);
}
