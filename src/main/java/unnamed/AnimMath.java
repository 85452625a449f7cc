package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Base of small helpers bound to a host object. cache holds the bound object (the animated view,
 * the launcher, the grid drag manager) and host the owner that hands it in (e.g. the drop
 * session).
 * As a view animation: spec holds the timing (set by the caller or made by createSpec), prepare
 * puts the view in its start pose with prepareView, and start runs startAnimation.
 * As a grid span lookup: getArity gives an item's span (1 by default) and compute its span
 * index within a row of the given span count, filling rows from the start.
 */
public abstract class AnimMath {
    public Object host;
    public Object cache;
    public Object spec;

    public AnimMath() {
    }

    public AnimMath(Object cache) {
        this.cache = cache;
    }

    public AnimMath(Object host, Object cache) {
        this.host = host;
        this.cache = cache;
    }

    /** The timing used when the caller sets none. */
    public Object createSpec() {
        return this.spec;
    }

    /** Puts the view in the pose the animation starts from. */
    public void prepareView(View view) {
    }

    public void startAnimation(AnimatorListenerAdapter listener) {
    }

    public final void prepare() {
        if (this.spec == null) {
            this.spec = createSpec();
        }
        if (this.cache instanceof View) {
            prepareView((View) this.cache);
        }
    }

    public final void start(AnimatorListenerAdapter listener) {
        if (this.spec == null) {
            this.spec = createSpec();
        }
        startAnimation(listener);
    }

    /** Hook for helpers that draw: creates their paints. */
    public void setupPaints() {
    }

    /** Hook for helpers that build their item factory once bound. */
    public void initFactory() {
    }

    /** The span an item takes. */
    public int getArity(int position) {
        return 1;
    }

    /** The span index of the item at position in rows of spanCount spans. */
    public int compute(int position, int spanCount) {
        int spanSize = getArity(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int span = 0;
        for (int i = 0; i < position; i++) {
            int size = getArity(i);
            span += size;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = size;
            }
        }
        return span + spanSize <= spanCount ? span : 0;
    }
}
