/*
 * An edge effect for a RecyclerView that draws no glow. Instead it moves the list vertically as
 * the user pulls past an edge, then animates it back to rest. The pulled offset, the OverScroller,
 * the settle runnable and an optional listener live in the shared OverscrollEdgeEffectFactory, so
 * every edge's effect on the same list works on one offset. A pull stops any running settle, and
 * release or absorb starts a new settle from the current translation back to 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class OverscrollEffect extends EdgeEffect {

    /**
     * Shared with the list's other edge effects. Its offset collects pulls from every edge until a
     * release or absorb resets it.
     */
    public final OverscrollEdgeEffectFactory state;
    public final int edgeDirection;
    public final RecyclerView recyclerView;

    public OverscrollEffect(OverscrollEdgeEffectFactory state, Context context, int edgeDirection, RecyclerView recyclerView) {
        super(context);
        this.state = state;
        this.edgeDirection = edgeDirection;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean draw(Canvas canvas) {
        // Returning false draws nothing and asks the platform for no further animation frames from
        // this effect.
        return false;
    }

    @Override
    public final void onPull(float deltaDistance) {
        // The single-argument form passes 0.5 as the displacement, which is the middle of the
        // edge.
        onPull(deltaDistance, 0.5f);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        OverscrollEdgeEffectFactory s = state;
        OverScroller scroller = s.scroller;
        if (!scroller.isFinished()) scroller.abortAnimation();
        s.recyclerView.removeCallbacks(s.settleRunnable);
        // Direction 3 pulls upward. For example, a 1000 px tall list with deltaDistance 0.02 adds
        // 20 px to the offset, or subtracts 20 px when the direction is 3.
        float direction = edgeDirection == 3 ? -1.0f : 1.0f;
        float delta = direction * recyclerView.getHeight() * deltaDistance;
        float offset = s.offset + delta;
        s.offset = offset;
        // The raw offset keeps growing while the visible translation is limited by softClip
        // relative to the list height. The listener is given the clipped value, not the raw one.
        float clipped = CommonUtils3.softClip(offset, recyclerView.getHeight());
        recyclerView.setTranslationY(clipped);
        OverscrollListener l = s.listener;
        if (l != null) l.onSlide(1, clipped);
    }

    @Override
    public final void onAbsorb(int velocityY) {
        OverscrollEdgeEffectFactory s = state;
        OverScroller scroller = s.scroller;
        // The offset is reset even when the list is already at rest, so the next pull starts from
        // 0.
        s.offset = 0.0f;
        View rv = recyclerView;
        float currentY = rv.getTranslationY();
        if (currentY == 0.0f) return;
        int dy = (int) currentY;
        int dur = -dy;
        if (!scroller.isFinished()) scroller.abortAnimation();
        // The scroll runs from the current translation back to 0 over a fixed 160 ms, whatever the
        // fling velocity. The settle runnable is then posted for the next animation frame.
        scroller.startScroll(0, dy, 0, dur, 160);
        TaskRunnable12 r = s.settleRunnable;
        WeakHashMap m = AnimationCompat.viewMap;
        rv.postOnAnimation(r);
    }

    @Override
    public final void onRelease() {
        OverscrollEdgeEffectFactory s = state;
        OverScroller scroller = s.scroller;
        View rv = recyclerView;
        float currentY = rv.getTranslationY();
        if (currentY == 0.0f) return;
        s.offset = 0.0f;
        int dy = (int) currentY;
        int dur = -dy;
        // The duration is 0.6 ms per pixel of displacement, kept between 120 and 260 ms. So 100 px
        // gives 120 ms, 300 px gives 180 ms and 500 px gives 260 ms.
        int dynamicDuration = (int) Math.min(260.0f, Math.max(120.0f, Math.abs(dy) * 0.6f));
        if (!scroller.isFinished()) scroller.abortAnimation();
        scroller.startScroll(0, dy, 0, dur, dynamicDuration);
        TaskRunnable12 r = s.settleRunnable;
        WeakHashMap m = AnimationCompat.viewMap;
        rv.postOnAnimation(r);
    }

}
