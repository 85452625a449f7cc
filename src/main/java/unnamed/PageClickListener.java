package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * Click actions of page-style screens, chosen by kind.
 * <ul>
 * <li>Feature guide buttons ((dialog, kind)): 0 skip, 1 back, 2 next (done on the last page),
 * 3 open settings - each ends through the dialog's own page and exit handling.</li>
 * <li>8, on a settings page: the system private space card opens the system's private space
 * settings.</li>
 * </ul>
 */
public final class PageClickListener implements View.OnClickListener {
    /** FeatureGuideDialog's exit reasons. */
    private static final int EXIT_COMPLETE = 2;
    private static final int EXIT_DISMISS = 3;

    public final int kind;
    public final Object target;

    public PageClickListener(FeatureGuideDialog dialog, int kind) {
        this.kind = kind;
        this.target = dialog;
    }

    public PageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((FeatureGuideDialog) target).finishWithAction(EXIT_DISMISS, "skip");
                return;
            case 1:
                ((FeatureGuideDialog) target).goBack();
                return;
            case 2: {
                FeatureGuideDialog dialog = (FeatureGuideDialog) target;
                int page = dialog.pager.length;
                if (page >= dialog.pager.position - 1) {
                    dialog.finishWithAction(EXIT_COMPLETE, "done");
                    return;
                }
                // The page logged is the one being left, as goBack does.
                dialog.pager.length = page + 1;
                dialog.logPageAction(page, "next");
                dialog.showPage(true);
                return;
            }
            case 3: {
                FeatureGuideDialog dialog = (FeatureGuideDialog) target;
                dialog.finishWithAction(EXIT_COMPLETE, "open_settings");
                if (dialog.host != null && !dialog.host.isFinishing()) {
                    dialog.host.startActivity(new Intent(dialog.host, LauncherSettings.class));
                }
                return;
            }
            case 8:
                PrivateSpaceHelper.openPrivateSpaceSettings(view.getContext());
                return;
            default:
                return;
        }
    }
}
