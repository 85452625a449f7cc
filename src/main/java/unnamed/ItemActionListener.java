package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * Actions of the stub-inflated holo panel (HoloSettingsController), as HoloEffectTask does them
 * for the holo settings page. Kind 0 is the unlock dialog's runnable: the edits that need no unlock
 * are committed and the panel collapses. Any other kind, the app count row's click, opens the holo
 * app management screen.
 */
public final class ItemActionListener implements Runnable, View.OnClickListener {
    public final HoloSettingsController owner;
    public final int kind;

    public ItemActionListener(HoloSettingsController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        HoloSettingsController owner = this.owner;
        switch (this.kind) {
            case 0:
                // Commits only edits that need no unlock (commitChanges checks), as HoloEffectTask
                // does for the page; whether access was granted is the dialog's business.
                owner.commitChanges();
                owner.setExpanded(false);
                return;
            default: {
                if (owner.released) {
                    return;
                }
                Context context = ((SettingPage) owner.page).getPageContext();
                Intent intent = new Intent(context, LauncherSettings.class);
                intent.putExtra("com.lanravik.launcher.extra.OPEN_HOLO_APP_MANAGE", true);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(872415232);
                context.startActivity(intent);
                LauncherSettings.closeAllSettings();
                return;
            }
        }
    }
}
