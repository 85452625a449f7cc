package unnamed;

/**
 * FolderModule's shared close countdown (started at 2: the closing flight and the window progress
 * reaching 0); the call that brings it to zero finishes the close. Kind 1: the slide layers were
 * built, so the preview strip slides out first (as DispatchTask kind 6 does once it builds them).
 */
public final class TransitionCallbackImpl3 implements Runnable {
    public final FolderModule module;
    public final int[] pending;
    public final int kind;

    public TransitionCallbackImpl3(FolderModule module, int[] pending, int kind) {
        this.module = module;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final void run() {
        pending[0] = pending[0] - 1;
        if (pending[0] != 0) {
            return;
        }
        if (kind == 1) {
            module.animateOutPreview(new FolderPreviewListener(module, 1));
        } else {
            module.completeOpen();
        }
    }
}
