package measure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Measures a layout resource before it is shown, so room can be reserved for it.
 */
public final class LayoutMeasurer {
    private LayoutMeasurer() {
    }

    /** Inflates the layout and returns its height when at most maxWidth pixels wide. */
    public static int measureHeight(Context context, int layoutId, int maxWidth) {
        FrameLayout root = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(layoutId, root, false);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
