package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that keeps its content above the system bars and the soft keyboard: its bottom
 * padding is the larger of the two bottom insets handed to it (see MultiCallback.onApplyInsets).
 */
public class InsetsAwareView extends FrameLayout {
    public int systemBarsBottom;
    public int imeBottom;
    /** The bottom padding the view had before any inset was applied. */
    public final int basePaddingBottom;

    public InsetsAwareView(Context context) {
        this(context, null);
    }

    public InsetsAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaddingBottom = getPaddingBottom();
    }

    public int getBottomInset() {
        return Math.max(systemBarsBottom, imeBottom);
    }

    /**
     * Applies the stored insets as bottom padding. With animate, the content slides to its new
     * place instead of jumping.
     */
    public void refreshInsets(boolean animate) {
        int bottom = basePaddingBottom + getBottomInset();
        int old = getPaddingBottom();
        if (old == bottom) {
            return;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
        if (animate) {
            setTranslationY(bottom - old);
            animate().translationY(0f).setDuration(200L).start();
        }
    }
}
