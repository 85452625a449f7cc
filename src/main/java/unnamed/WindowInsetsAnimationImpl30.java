/*
 * Wraps a platform WindowInsetsAnimation: duration, interpolated fraction and type mask are read
 * from it, and fraction updates are written to it.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationImpl30 extends t96 {
    public final WindowInsetsAnimation e;

    public WindowInsetsAnimationImpl30(WindowInsetsAnimation animation) {
        // The superclass gets zero and null values; every overridden accessor uses the wrapped
        // animation instead.
        super(0, null, 0L);
        this.e = animation;
    }

    @Override
    public final long a() {
        return e.getDurationMillis();
    }

    @Override
    public final float b() {
        return e.getInterpolatedFraction();
    }

    @Override
    public final int c() {
        return e.getTypeMask();
    }

    @Override
    public final void d(float fraction) {
        e.setFraction(fraction);
    }
}
