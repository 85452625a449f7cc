/*
 * Relays the end of a view animation to fragment transition bookkeeping: when the animation ends,
 * a task posted to the container's view ends that view's transition and then calls the operation's
 * a(), in that order. Start and end also turn the manager into a string when p.G(2) returns true,
 * and repeats do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import java.util.Objects;

public final class FragmentTransitionListener2 implements Animation.AnimationListener {
    public final View view;
    public final androidx.fragment.app.v manager;
    public final androidx.fragment.app.f container;
    public final androidx.fragment.app.d operation;

    public FragmentTransitionListener2(
            androidx.fragment.app.v manager,
            androidx.fragment.app.f container,
            View view,
            androidx.fragment.app.d operation) {
        this.manager = manager;
        this.container = container;
        this.view = view;
        this.operation = operation;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The follow-up task is posted rather than run inline within the animation callback: the
        // container ends the view's transition, then the operation's effect completes.
        this.container.a.post(() -> {
            this.container.a.endViewTransition(this.view);
            this.operation.a();
        });
        // This check runs right after posting, so it happens before the posted task executes.
        if (androidx.fragment.app.p.G(2)) {
            Objects.toString(this.manager);
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (androidx.fragment.app.p.G(2)) {
            Objects.toString(this.manager);
        }

    }
}
