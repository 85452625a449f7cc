package unnamed;

import android.content.DialogInterface;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Kind 10: the first-run feature guide of the home's style, shown by DnaLauncher's startup dialog
 * chain while it holds slot 6. Closing the guide frees the slot and lets the chain go on.
 * Kind 17: SkinManager's refresh request (id in style) got no answer in time; kind 19 the same for
 * EntitlementManager's.
 */
public final class CacheLoadTask implements Runnable, DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final int style;

    public CacheLoadTask(Object launcher, int style, int kind) {
        this.kind = kind;
        this.owner = launcher;
        this.style = style;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            ((SkinManager) owner).handleFailure(style, "timeout");
            return;
        }
        if (kind == 19) {
            ((EntitlementManager) owner).handleFailure(style, "timeout");
            return;
        }
        DnaLauncher launcher = (DnaLauncher) owner;
        // A launcher that is going away or stopped skips the guide; the slot is freed so a later
        // pass can show it.
        if (launcher.isFinishing() || launcher.isDestroyed() || launcher.stopped) {
            launcher.welcomeShown = false;
            launcher.releaseState(6);
            return;
        }
        // Launch source 1 is the first-run guide: it records the style's guide as seen.
        FeatureGuideDialog dialog;
        try {
            dialog = new FeatureGuideDialog(launcher, style, 1);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // No guide can be built: the slot is freed as when the launcher is going away.
            launcher.welcomeShown = false;
            launcher.releaseState(6);
            return;
        }
        launcher.configDialog = dialog;
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DnaLauncher launcher = (DnaLauncher) owner;
        if (launcher.configDialog == dialog) {
            launcher.configDialog = null;
        }
        launcher.releaseState(6);
        launcher.retryPendingDialogs();
    }
}
