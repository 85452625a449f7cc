package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.lanravik.launcher.R;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/** The home screen's launcher-settings icon (item type 40001): a tap opens the launcher's settings. */
public class ToolItemView extends BadgeView {
    public ToolItemView(Context context) {
        super(context);
    }

    /** Its icon is the one the icon cache builds for the settings item's key (IconCache2.loadIcon). */
    @Override
    public Drawable getCustomIcon() {
        return AppUtils3.createAdaptiveIconForBaseWithTint(getContext(), R.drawable.ic_manufacturing);
    }

    @Override
    public final void onDrop() {
        Context context = getContext();
        ColorUtils.startActivitySafely(context, new Intent(context, LauncherSettings.class), null);
    }
}
