/*
 * Runnable that runs one FirstRunView step chosen by action code, so one class serves as posted
 * task and animation end action. Codes: 0 tries the interstitial, 1 advances, 2 removes the
 * notice, 3 clears the overlay, 4 shows launcher home, and any other code fades the notice out.
 */
package unnamed;

import android.view.View;

public final class DelayedActionRunnable2 implements Runnable {
    public final int action;
    public final FirstRunView host;

    @Override
    public final void run() {
        final int action = this.action;
        final Object host = this.host;
        switch (action) {
            // mNoticeTask is cleared first because this runnable is that task. When animation is
            // allowed, the notice fades over 200 ms and an action-2 runnable removes it at the
            // end; otherwise it is removed at once.
            default: {
                final FirstRunView view = (FirstRunView) host;
                view.mNoticeTask = null;
                if (view.mNoticeView != null) {
                    if (AnimationScheduler.canAnimate(view.getContext())) {
                        view.mNoticeView.animate().alpha(0.0f).setDuration(200L).withEndAction(new DelayedActionRunnable2(view, 2));
                        return;
                    }
                    view.removeNotice();
                }
                return;
            }
            case 4: {
                ((FirstRunView) host).showLauncherHome();
                return;
            }
            case 3: {
                ((FirstRunView) host).clearOverlay();
                return;
            }
            case 2: {
                ((FirstRunView) host).removeNotice();
                return;
            }
            case 1: {
                ((FirstRunView) host).mWaitingAdvance = false;
                if (((FirstRunView) host).mDelayedTask != null) {
                    ((FirstRunView) host).removeCallbacks(((FirstRunView) host).mDelayedTask);
                    ((FirstRunView) host).mDelayedTask = null;
                }
                ((FirstRunView) host).playEnterAnimation();
                return;
            }
            case 0: {
                ((FirstRunView) host).tryShowInterstitial();
                return;
            }
        }
    }

    public DelayedActionRunnable2(final FirstRunView host, final int action) {
        this.action = action;
        this.host = host;
    }
}
