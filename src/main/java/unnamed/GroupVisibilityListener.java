/*
 * Drives a ViewGroup flag through a transition. The flag is cleared at start, on cancel and at
 * end, and set on resume, and the listener removes itself at end.
 */
package unnamed;

import android.view.ViewGroup;

public final class GroupVisibilityListener extends TransitionListener {
    public final ViewGroup viewGroup;
    public boolean wasCancelled = false;

    public GroupVisibilityListener(ViewGroup frameLayout) {
        this.viewGroup = frameLayout;
    }

    @Override
    public final void onTransitionStart() {
        LauncherUtils.setViewGroupFlag(this.viewGroup, false);
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        // After a cancel, the end leaves the flag alone. wasCancelled is never cleared, so this
        // also holds for any later end.
        if (!this.wasCancelled) {
            LauncherUtils.setViewGroupFlag(this.viewGroup, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionResume() {
        LauncherUtils.setViewGroupFlag(this.viewGroup, true);
    }

    @Override
    public final void onTransitionCancel(Transition2 transition) {
        LauncherUtils.setViewGroupFlag(this.viewGroup, false);
        this.wasCancelled = true;
    }
}
