/*
 * Runnable that acts on one view by kind: kind 1 fades it out over 220 ms and then runs a
 * SwitchTaskRunnable, kind 2 hides it with GONE, and every other kind launches a voice command
 * from the view's context.
 */
package unnamed;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                UiUtils.launchVoiceCommand(view.getContext());
                return;
            case 1:
                // withEndAction runs the follow-up only after the fade ends, handing it this
                // runnable.
                view.animate().alpha(0.0f).setDuration(220).withEndAction(new SwitchTaskRunnable(12, this)).start();
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            case 3:
                UiUtils.launchVoiceCommand(view.getContext());
                return;
            case 4:
                UiUtils.launchVoiceCommand(view.getContext());
                return;
            default:
                UiUtils.launchVoiceCommand(view.getContext());
                return;
        }
    }
}
