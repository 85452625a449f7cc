package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Told when a dialog has finished hiding. Kind 27: the beta-tips dialog that TaskRunnable kind 7
 * shows for DnaLauncher (its target): the dialog slot 5 is freed and the launcher's pending
 * dialogs go on, as the other start dialogs do when they end.
 */
public final class HideCallback implements Terminable {
    public final int kind;
    public final Object target;

    public HideCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end() {
        switch (this.kind) {
            case 27:
            default: {
                DnaLauncher launcher = (DnaLauncher) ((TaskRunnable) this.target).target;
                launcher.releaseState(5);
                if (launcher.isActiveAndRunning()) {
                    launcher.showPendingDialogs();
                }
            }
        }
    }
}
