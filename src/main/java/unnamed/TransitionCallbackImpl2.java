package unnamed;

/**
 * The end of FolderModule's opening flight (the LabelAnimator's onEnd once every icon copy has
 * landed): the page's own icons show again and the copies are removed.
 */
public final class TransitionCallbackImpl2 implements Runnable {
    public final FolderModule module;

    // kind 2 is the only one built; the folder icon's surface state stays as animateOpen set it.
    public TransitionCallbackImpl2(int kind, FolderModule module, boolean backgroundReady) {
        this.module = module;
    }

    @Override
    public final void run() {
        FolderModule module = this.module;
        module.setPageAlpha(0, 1.0f);
        LabelAnimator animator = module.transitionAnimator;
        if (animator != null) {
            animator.reset();
            module.transitionAnimator = null;
        }
    }
}
