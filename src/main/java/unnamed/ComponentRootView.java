package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Root view of an animated launcher component (kind 0: the widget resize overlay, kind 2: the
 * search bar). The component adds its
 * views to it in bindSlot. A component that takes touches (TouchListener2) sees every touch event
 * before the children do, and an event it handles goes no further.
 */
public final class ComponentRootView extends ContextWrapperView {
    public final AnimatedComponent owner;
    public final int kind;

    public ComponentRootView(AnimatedComponent owner, Context context, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (owner instanceof TouchListener2 && ((TouchListener2) owner).onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
