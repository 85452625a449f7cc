/*
 * On each point update, cancels the runnable in the dispatcher's file field through ThreadUtils,
 * then hands the pointer id and the point to the holder in its secondTag.
 */
package unnamed;

import android.graphics.PointF;

public final class PointerEventForwarder implements PointCallback {
    public final ActionDispatcher host;

    public PointerEventForwarder(ActionDispatcher dispatcher) {
        this.host = dispatcher;
    }

    @Override
    public void onPointUpdate(int pointerId, PointF touchPoint) {
        ActionDispatcher dispatcher = this.host;
        ThreadUtils.cancel((CapturingRunnable) dispatcher.file);
        TaggedHolder holder = (TaggedHolder) dispatcher.secondTag;
        holder.handleTouchEvent(pointerId, touchPoint);
    }
}
