package unnamed;

/**
 * The end of FolderModule's closing flight (the LabelAnimator's onEnd once the icon copies have
 * flown back): hands on to the caller's completion, if any.
 */
public final class TransitionCallbackImpl implements Runnable {
    public final FolderModule module;
    public final boolean fromUserAction;
    public final Runnable onEnd;

    public TransitionCallbackImpl(FolderModule module, boolean fromUserAction, Runnable onEnd) {
        this.module = module;
        this.fromUserAction = fromUserAction;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
