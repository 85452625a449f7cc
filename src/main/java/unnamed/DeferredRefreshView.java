package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A container whose redraw is asked for with a reason and done shortly after, once, however
 * often it was asked meanwhile.
 */
public class DeferredRefreshView extends FrameLayout {
    public String refreshReason;
    public boolean refreshPending;
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this, 1);

    public DeferredRefreshView(Context context) {
        super(context);
    }

    public void refreshNow() {
        if (!refreshPending) {
            return;
        }
        refreshPending = false;
        refreshReason = null;
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }
}
