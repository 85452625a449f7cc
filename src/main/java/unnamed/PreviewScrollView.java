package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling content of a bottom sheet. While scrollLocked is set it takes no touch scrolling,
 * so drags go to the sheet itself; the sheet unlocks it once fully expanded.
 */
public class PreviewScrollView extends NestedScrollView {
    public boolean scrollLocked;

    public PreviewScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollLocked) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
