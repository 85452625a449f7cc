package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A flash over a view: the drawable set as its foreground and the task that clears it again.
 */
public final class HighlightEffect {
    public final View view;
    public final GradientDrawable drawable = new GradientDrawable();
    public final Runnable clearTask;

    public HighlightEffect(View view) {
        this.view = view;
        this.drawable.setShape(GradientDrawable.RECTANGLE);
        this.clearTask = () -> {
            if (view.getForeground() == this.drawable) {
                view.setForeground(null);
            }
        };
    }
}
