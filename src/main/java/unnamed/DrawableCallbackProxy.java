/*
 * The who argument is never read: whichever drawable calls, each request ends up in owner's
 * invalidateSelf, scheduleSelf or unscheduleSelf, so a child's redraws and timed runnables go
 * through the owning HostDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Forwards redraw and scheduling callbacks to the owning drawable. */
public final class DrawableCallbackProxy implements Drawable.Callback {
    public final HostDrawable owner;

    public DrawableCallbackProxy(HostDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
