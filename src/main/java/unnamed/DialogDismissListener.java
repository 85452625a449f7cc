package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The (owner, dialog, kind) form is told that an owner's own dialog closed: the owner drops it
 * (kind 0: DnaLauncher's default-launcher prompt of ActionTask3 6, which then goes on with the
 * start dialogs; kind 3: SurfaceEffectsFragment's requirement dialog).
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public DialogDismissListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    /** Kind 1: ConfigFactory's widget-stack paywall (an AppController of variant 4) closed. */
    public DialogDismissListener(int kind, Object owner) {
        this(owner, null, kind);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        onOwnDialogDismissed();
    }

    /** Only the dialog the owner still holds is dropped; a replaced one is ignored. */
    public final void onOwnDialogDismissed() {
        switch (this.kind) {
            case 1: {
                // Unless suppressed, the waiting stack request is dropped and the paywall's
                // loader runs, as when no paywall dialog could be shown.
                AppController controller = (AppController) this.owner;
                if (!controller.suppressed) {
                    MiscUtils.cachedService = null;
                    ActionDispatcher.cachedReference = null;
                    Context context = (Context) controller.view;
                    if (!PaywallLoader.loading) {
                        PaywallLoader.load(context);
                    }
                }
                return;
            }
            case 3: {
                SurfaceEffectsFragment fragment = (SurfaceEffectsFragment) this.owner;
                if (fragment.dialog == this.dialog) {
                    fragment.dialog = null;
                    fragment.pendingReason = null;
                }
                return;
            }
            default: {
                WeatherCache prompt = (WeatherCache) ((ActionTask3) this.owner).target;
                if (prompt.source == this.dialog) {
                    prompt.source = null;
                    ((Runnable) prompt.state).run();
                }
                return;
            }
        }
    }
}
