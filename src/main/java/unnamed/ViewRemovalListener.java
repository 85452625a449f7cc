/*
 * An animator listener that, when an animation ends, removes a page view from a
 * SettingsController2 host, tells the host the page was popped, and then runs an optional
 * callback. Everything it uses is fixed at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewRemovalListener extends AnimatorListenerAdapter {
    public final SettingsController2 host;
    public final View view;
    public final Integer tag;
    public final View container;
    public final Runnable endAction;

    public ViewRemovalListener(SettingsController2 host, View view, Integer tag, View container, Runnable endAction) {
        super();
        this.host = host;
        this.view = view;
        this.tag = tag;
        this.container = container;
        this.endAction = endAction;
    }

    /**
     * Order: remove the view from pageContainer, finish the pop (onPagePopped), then run endAction. A
     * null endAction means no callback.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the teardown runs for cancelled
        // animations too.
        super.onAnimationEnd(animation);
        SettingsController2 host = this.host;
        host.pageContainer.removeView(view);
        // The host is told only after the view is off pageContainer, and it receives tag and
        // container unchanged.
        host.onPagePopped(tag, container);
        Runnable endAction = this.endAction;
        if (endAction != null) {
            endAction.run();
        }
    }
}
