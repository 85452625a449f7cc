/*
 * Runs one of three actions on a BiometricPromptView's state, chosen by mode: 0 delivers an event,
 * 1 clears busy, and any other value delivers a result. Both delivery branches create the
 * PromptCallback first if it is missing.
 */
package unnamed;

public final class ModeRunnable implements Runnable {
    public final int mode;
    public final BiometricPromptView owner;

    /**
     * The marker is never read; it only selects this constructor, which fixes mode 2 and so the
     * result-delivery branch.
     */
    public ModeRunnable(BiometricPromptView biometricPromptView, ModeMarker marker) {
        this.mode = 2;
        this.owner = biometricPromptView;
    }

    public ModeRunnable(BiometricPromptView biometricPromptView, int mode) {
        this.mode = mode;
        this.owner = biometricPromptView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BiometricPromptView biometricPromptView = this.owner;
        switch (mode) {
            case 0:
                PromptState state = biometricPromptView.state;
                if (state.callback == null) {
                    state.callback = new PromptCallback();
                }
                state.callback.deliverEvent();
                return;
            case 1:
                biometricPromptView.state.busy = false;
                return;
            default:
                PromptState state2 = biometricPromptView.state;
                if (state2.callback == null) {
                    state2.callback = new PromptCallback();
                }
                state2.callback.deliverResult();
                return;
        }
    }
}
