package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The settings title bar's overflow menu (SettingsController2): one row, the pro entry; tapping it
 * closes the menu through the listener, which opens the billing entry.
 */
public final class OverflowMenu extends LinearLayout {
    public final TextView proEntry;

    public OverflowMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        proEntry = new TextView(context);
        proEntry.setText(R.string.setting_upgrade2);
        proEntry.setTextColor(Color.BLACK);
        int padding = LauncherUtils.dpToPxInt(12f);
        proEntry.setPadding(padding, padding, padding, padding);
        addView(proEntry);
    }

    public void setOnDismissListener(View.OnClickListener listener) {
        proEntry.setOnClickListener(listener);
    }
}
