package unnamed;

import android.view.View;

/**
 * Layout-change listener by kind. Kind 3: FirstRunView's notice banner - whenever the banner is
 * laid out again, the permission page's content moves to stay below it.
 */
public final class RecyclerHelper implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public RecyclerHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.kind == 3) {
            ((FirstRunView) this.target).updateNoticePosition();
        }
    }
}
