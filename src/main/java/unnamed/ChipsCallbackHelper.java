package unnamed;

import android.widget.TextView;

/**
 * Marks which first-run hint holds a pending step: the held one is activated, the others not.
 */
public final class ChipsCallbackHelper {
    private ChipsCallbackHelper() {
    }

    /** highlighted may be null, which clears every hint. */
    public static void highlight(TextView highlighted, TextView... hints) {
        for (TextView hint : hints) {
            if (hint != null) {
                hint.setActivated(hint == highlighted);
            }
        }
    }
}
