package unnamed;

import android.view.View;

/**
 * A view's own tooltip, available from API 26.
 */
public final class TooltipApi26 {

    private TooltipApi26() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
