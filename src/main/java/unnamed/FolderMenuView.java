package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

/** The dock search wheel's menu for a touch on no item: edit the wheel's apps, or open settings. */
public final class FolderMenuView extends LinearLayoutCompat {
    public FolderMenuView(BaseActivity activity, DialogView listener) {
        super(activity);
        setOrientation(VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LauncherUtils.getDimensionPixelSize2(R.dimen.common_dialog_item_height));
        addView(new LauncherMenuItem(activity, listener, 0).createItemView(), params);
        addView(new LauncherMenuItem(activity, listener, 2).createItemView(), params);
    }
}
