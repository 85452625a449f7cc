/*
 * Plays a staggered swing-and-fade entrance or exit over a set of list tiles. start cancels any
 * current run, keeps only the tiles visible on screen, and gives each one a delay based on its
 * vertical screen position. It then sets each tile's pivot and first frame through applyFrame and
 * posts one delayed task per item; runAfterDelay posts the end action after the overall duration.
 * Every posted runnable is kept in pendingCallbacks and receives the generation current when it
 * was created; cancel increments generation, removes those runnables, cancels the animators and
 * restores every item. The handler posts to the main looper, and these methods share plain
 * ArrayLists.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ListEntranceAnimator {
    /**
     * Fraction of the progress over which swinging items go between invisible and fully visible;
     * with 0.3, an entering item is opaque from progress 0.3 on.
     */
    private static final float CONTENT_ALPHA_DURATION = 0.3f;
    private static final long FOCUS_EXIT_DELAY_MS = 200L;
    /**
     * Largest stagger delay, given to views whose top is at or below the bottom of the root view.
     */
    private static final int MAX_STAGGER_MS = 150;
    private static final float MAX_STAGGER_VIEWPORT_POSITION = 1.0f;
    private static final float MIN_STAGGER_VIEWPORT_POSITION = 0.0f;
    /**
     * Rotation around the Y axis at progress 0 when entering and at progress 1 when exiting.
     */
    private static final float SWING_ANGLE_DEGREES = 80.0f;
    public final ArrayList animators;
    public Runnable endAction;
    public boolean endWithAnimation;
    /**
     * Incremented by every cancel; each task receives the value current when it was created.
     */
    public int generation;
    public final Handler handler;
    /**
     * Set from skipStagger; makes applyFrame fade linearly over the whole progress.
     */
    public boolean instant;
    public int itemCount;
    public final ArrayList items;
    public final ArrayList pendingCallbacks;
    /**
     * Cleared when an exit starts.
     */
    public boolean pendingHandoff;
    /**
     * True only during an exit run; start sets it and cancel clears it.
     */
    public boolean active = false;
    public boolean entering = false;
    /**
     * One of idle, enter, exit or handoff.
     */
    public String state = "idle";
    public String trigger = "start";

    public ListEntranceAnimator() {
        Handler handler;
        handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        this.items = new ArrayList();
        this.animators = new ArrayList();
        this.pendingCallbacks = new ArrayList();
        this.generation = 0;
        this.itemCount = 0;
        this.instant = false;
        this.endAction = null;
        this.endWithAnimation = false;
        this.pendingHandoff = false;
    }

    /**
     * Applies a progress from 0 to 1 to one item. Swinging items rotate from 80 degrees down to 0
     * when entering and from 0 up to 80 when exiting; for example, entering at progress 0.25 gives
     * 60 degrees.
     */
    public final void applyFrame(ViewTransformState transform, float progress) {
        View view = transform.view;
        SystemClock.uptimeMillis();
        boolean flat = transform.enabled;
        if (!flat) {
            view.setRotationY((this.entering ? 1.0f - progress : progress) * SWING_ANGLE_DEGREES);
        }
        float alpha;
        if (!this.instant && !flat) {
            // Swinging items fade within the first part of the animation
            if (this.entering) {
                // Entering at progress 0.15 gives alpha 0.5.
                alpha = Math.min(1.0f, progress / CONTENT_ALPHA_DURATION);
            } else {
                // Exiting keeps alpha at 1 until progress 0.7, then falls to 0 at progress 1.
                alpha = Math.min(1.0f, (1.0f - progress) / CONTENT_ALPHA_DURATION);
            }
        } else if (!this.entering) {
            alpha = 1.0f - progress;
        } else {
            alpha = progress;
        }
        // A negative alpha is clamped to 0 and then scaled by the item's stored alpha.
        view.setAlpha(Math.max(0.0f, alpha) * transform.alpha);
    }

    /**
     * Arranges for action to run once the animation has had animationDurationMs to finish. With no
     * items, or with animations disabled for the first item's context, the finish task runs at
     * once on the calling thread.
     */
    public final void runAfterDelay(long animationDurationMs, Runnable action, boolean hasVisibleExitAnimation) {
        this.endAction = action;
        this.endWithAnimation = hasVisibleExitAnimation;
        int capturedGeneration;
        CompletionTask finishAction;
        capturedGeneration = this.generation;
        // The finish task gets the generation captured now, so a cancel before it runs leaves it
        // holding a stale value.
        finishAction = new CompletionTask(this, capturedGeneration, hasVisibleExitAnimation, action, 3);
        if (!this.items.isEmpty() && !AnimatorUtils.isAnimationDisabled(((ViewTransformState) this.items.get(0)).view.getContext())) {
            ReloadTask delayedFinishAction;
            delayedFinishAction = new ReloadTask(this, capturedGeneration, finishAction, 21);
            // Recorded so that cancel can remove it from the handler before it fires.
            this.pendingCallbacks.add(delayedFinishAction);
            this.handler.postDelayed(delayedFinishAction, animationDurationMs);
            return;
        }
        finishAction.run();
    }

    /**
     * Stops the current run: increments generation, removes all pending callbacks, drops
     * endAction, cancels the animators and restores each item's view, leaving the animator idle
     * with no items. With nothing running, it still increments generation.
     */
    public final void cancel() {
        this.generation++;
        this.active = false;
        Iterator it;
        it = this.pendingCallbacks.iterator();
        while (it.hasNext()) {
            Runnable r;
            r = (Runnable) it.next();
            this.handler.removeCallbacks(r);
        }
        this.pendingCallbacks.clear();
        this.endAction = null;
        Iterator it2;
        // Iterates over a copy, so the animators list can change while animators are being
        // cancelled without breaking the loop.
        it2 = new ArrayList(this.animators).iterator();
        while (it2.hasNext()) {
            ValueAnimator animator;
            animator = (ValueAnimator) it2.next();
            animator.cancel();
        }
        this.animators.clear();
        Iterator it3;
        it3 = this.items.iterator();
        while (it3.hasNext()) {
            ViewTransformState td;
            td = (ViewTransformState) it3.next();
            ViewTransformState.restore(td);
        }
        this.items.clear();
        this.state = "idle";
    }

    /**
     * Each element of tiles is cast to View. enter chooses the direction, skipStagger makes every
     * item flat with no delay, forceInstant only removes the delays, and reason is recorded as
     * trigger.
     */
    public final void start(List tiles, TileView focusTile, boolean enter, boolean skipStagger, boolean forceInstant, String reason) {
        // Cancelling first restores the views left over from a previous run and makes its queued
        // tasks stale before new ones are created.
        this.cancel();
        this.entering = enter;
        this.instant = skipStagger;
        this.trigger = reason;
        this.state = enter ? "enter" : "exit";
        this.active = !enter;
        if (!enter) {
            this.pendingHandoff = false;
        }

        SystemClock.uptimeMillis();

        boolean animationsDisabled;
        // Checked once, using the first tile's context; an empty list counts as animations
        // enabled.
        animationsDisabled = !tiles.isEmpty() && AnimatorUtils.isAnimationDisabled(((View) tiles.get(0)).getContext());

        int capturedGeneration;
        capturedGeneration = this.generation;

        Rect rect;
        rect = new Rect();
        ArrayList visibleViews;
        visibleViews = new ArrayList();
        Iterator it;
        it = tiles.iterator();
        while (it.hasNext()) {
            View child;
            child = (View) it.next();
            // Only tiles that are shown and have a non-empty visible rectangle on screen take
            // part; the rest are left untouched.
            if (child.isShown() && child.getGlobalVisibleRect(rect) && !rect.isEmpty()) {
                visibleViews.add(child);
            }
        }
        visibleViews.sort(Comparator.comparingInt(new SessionIdComparator(10)));

        Iterator it2;
        it2 = visibleViews.iterator();
        while (it2.hasNext()) {
            View v;
            v = (View) it2.next();
            if (v instanceof TileView) {
                TileView tv;
                tv = (TileView) v;
                tv.resetState();
                tv.resetTransform();
                tv.stopOrbit();
                // Tile views are reset, stop orbiting and are marked exiting, and this applies to
                // enter runs too.
                tv.exiting = true;
            }

            boolean isWidget;
            isWidget = false;
            if (v instanceof TileView) {
                MetroTile mt;
                mt = ((TileView) v).tile;
                if (mt != null && mt.target == TileKind.WIDGET) {
                    isWidget = true;
                }
            }

            int[] loc;
            loc = new int[2];
            v.getLocationOnScreen(loc);
            float vpRatio;
            // Top of the view as a fraction of the root height; Math.max guards against a
            // zero-height root.
            vpRatio = (float) loc[1] / Math.max(1, v.getRootView().getHeight());

            long delay;
            if (forceInstant || skipStagger) {
                delay = 0L;
            } else if (!enter && v == focusTile) {
                delay = FOCUS_EXIT_DELAY_MS;
            } else {
                float clamped;
                int vpFraction;

                // For example, a view whose top is at 600 px in a 2000 px root gives 0.3 and a 45
                // ms delay; views above the top clamp to 0 ms and views below the bottom to 150
                // ms.
                clamped = Math.max(MIN_STAGGER_VIEWPORT_POSITION, Math.min(MAX_STAGGER_VIEWPORT_POSITION, vpRatio));
                vpFraction = MAX_STAGGER_MS;
                delay = Math.round(clamped * vpFraction);
            }

            // Widgets and skip-stagger runs never rotate; they only fade.
            boolean flat = isWidget || skipStagger;
            ViewTransformState staggerItem = new ViewTransformState(v, delay, flat);
            this.items.add(staggerItem);

            if (!flat) {
                float scrollX;
                View sv;
                ViewParent parent;

                // Pivot on the screen's left edge, expressed in the view's own coordinates
                parent = v.getParent();
                if (parent instanceof View) {
                    Matrix combined;
                    View sv2;
                    View cur;
                    int[] svLoc;
                    Matrix inv;
                    int[] l;
                    float[] pts;

                    sv = (View) parent;
                    combined = new Matrix();
                    cur = sv;
                    // Builds the matrix that maps the parent's coordinates to screen coordinates.
                    // It walks up through each ancestor, applying that ancestor's own transform
                    // and its position less its parent's scroll, and then adds the topmost
                    // ancestor's screen position.
                    while (true) {
                        ViewParent next;
                        next = cur.getParent();
                        if (!(next instanceof View)) {
                            break;
                        }
                        sv2 = (View) next;
                        combined.postConcat(cur.getMatrix());
                        combined.postTranslate((float) (cur.getLeft() - sv2.getScrollX()), (float) (cur.getTop() - sv2.getScrollY()));
                        cur = sv2;
                    }
                    svLoc = new int[2];
                    cur.getLocationOnScreen(svLoc);
                    combined.postTranslate((float) svLoc[0], (float) svLoc[1]);
                    inv = new Matrix();
                    // A matrix that cannot be inverted, for example because of a zero scale
                    // somewhere above, falls back to a pivot of 0.
                    if (!combined.invert(inv)) {
                        scrollX = 0.0f;
                    } else {
                        l = new int[2];
                        v.getLocationOnScreen(l);
                        // The screen point at x 0 and the view's vertical centre is mapped back
                        // into the parent; adding the scroll and subtracting the view's left and
                        // translation gives the pivot in the view's own coordinates.
                        pts = new float[]{0.0f, (float) l[1] + (v.getHeight() / 2.0f)};
                        inv.mapPoints(pts);
                        scrollX = pts[0] + sv.getScrollX() - v.getLeft() - v.getTranslationX();
                    }
                } else {
                    int sx;
                    int[] vLoc;
                    vLoc = new int[2];
                    v.getLocationOnScreen(vLoc);
                    sx = vLoc[0];
                    // Without a View parent, the screen's left edge is simply minus the view's
                    // screen x.
                    scrollX = -sx;
                }

                float density;
                v.setPivotX(scrollX);
                v.setPivotY(v.getHeight() / 2.0f);
                density = v.getResources().getDisplayMetrics().density;
                // A distant camera keeps the 80 degree swing from distorting the view with strong
                // perspective.
                v.setCameraDistance(density * 900.0f);
            }

            {
                float initialProgress;
                // With animations off, items jump straight to their last frame; otherwise they
                // start at progress 0, which is invisible when entering.
                if (animationsDisabled) {
                    initialProgress = 1.0f;
                } else {
                    initialProgress = 0.0f;
                }
                this.applyFrame(staggerItem, initialProgress);
            }
        }

        this.itemCount = this.items.size();

        if (animationsDisabled || this.items.isEmpty()) {
            // When entering with nothing to animate, the views are restored at once; an exit
            // leaves them at the final frame with alpha 0 and goes to handoff.
            if (enter) {
                Iterator it3;
                it3 = this.items.iterator();
                while (it3.hasNext()) {
                    ViewTransformState item;
                    item = (ViewTransformState) it3.next();
                    ViewTransformState.restore(item);
                }
            }
            this.state = enter ? "idle" : "handoff";
            return;
        }

        Iterator it4;
        it4 = this.items.iterator();
        while (it4.hasNext()) {
            ViewTransformState item;
            item = (ViewTransformState) it4.next();

            IndexedTaskRunnable finish;
            // Each item gets its own finish task, wrapped in a ReloadTask that is posted after the
            // item's delay and tracked so cancel can remove it.
            finish = new IndexedTaskRunnable(this, item, capturedGeneration, 16);

            long preDelay;
            preDelay = item.duration;

            ReloadTask stagger;
            stagger = new ReloadTask(this, capturedGeneration, finish, 21);
            this.pendingCallbacks.add(stagger);
            this.handler.postDelayed(stagger, preDelay);
        }
    }
}
