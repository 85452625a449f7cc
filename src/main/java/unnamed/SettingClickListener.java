package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * IconThemePage's row actions. Kind 0 (the empty-pack tips and "search more" rows) opens the
 * store's icon pack search; kind 1 (the "view more" row, shown while a pack is applied) opens the
 * icon pack resources page, which lists the applied pack's drawables.
 */
public final class SettingClickListener implements Runnable {
    public final IconThemePage page;
    public final int kind;

    public SettingClickListener(IconThemePage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = page.getContext();
        if (context == null) {
            return;
        }
        if (kind == 0) {
            IconLabelUtils.openIconPackStore(context);
            return;
        }
        // Only inside LauncherSettings, whose controller switches the page.
        if (context instanceof LauncherSettings) {
            SettingsController2 controller = ((LauncherSettings) context).controller;
            if (controller != null) {
                controller.openPage(R.string.icon_pack_resources_title);
            }
        }
    }
}
