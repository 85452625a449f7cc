package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Overlay with a centred progress spinner, shown while a page or list loads and hidden when the
 * results are in. It swallows touches while shown so the content below stays inert.
 */
public class LoadingView extends FrameLayout {
    public final ProgressBar spinner;
    /** Set once the overlay was faded in; hide clears it. */
    public boolean shown;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void show() {
        shown = true;
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void hide() {
        shown = false;
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
