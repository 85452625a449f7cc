package unnamed;

public final class PromptCallback
        implements Runnable {

    // fields

    public final int mode;

    public final ProUpgradePromptController prompt;

    /** The pro upgrade prompt module's steps: 0 its view is ready, 1 the user declined, 2 there is nothing to show. */
    public PromptCallback(final ProUpgradePromptController prompt, final int type) {
        this.mode = type;
        this.prompt = prompt;
    }

    /** The prompt's step is done: runs it. */
    public final void onDone() {
        run();
    }

    /** Declined or nothing to show: the prompt's window (layout 10003) is hidden; a ready view stays. */
    @Override
    public final void run() {
        if (mode != 0) {
            ServiceLocator2.dispatch(16, 10003, -1, null, (LocalWindowManager) ((BaseLauncherActivity) prompt.getWindowHost()).getLauncherModel().windowManager);
        }
    }
}
