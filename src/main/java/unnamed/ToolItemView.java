package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/** The home screen's launcher-settings icon (item type 40001): a tap opens the launcher's settings. */
public final class ToolItemView extends BadgeView {
    public ToolItemView(Context context) {
        super(context);
    }

    @Override
    public final void onDrop() {
        Context context = getContext();
        ColorUtils.startActivitySafely(context, new Intent(context, LauncherSettings.class), null);
    }
}
