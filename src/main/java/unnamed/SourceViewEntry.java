package unnamed;

import android.view.View;

/**
 * A view that a launch started from, under the key it can be found by on return.
 */
public final class SourceViewEntry {
    public String key;
    public View view;
}
