package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sheet FirstRunView shows in its container (mActiveDialog) over the current page. dismiss()
 * takes it out of the container; FirstRunView clears its reference through onPendingLoad or its
 * own teardown. Nothing in the tree builds one yet, so it holds no content of its own.
 */
public class FirstRunSheet extends FrameLayout {
    public boolean dismissed;

    public FirstRunSheet(Context context) {
        super(context);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
