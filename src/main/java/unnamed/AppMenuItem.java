package unnamed;

import android.view.View;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

/**
 * A row of the app menu chosen by kind: 0 edits the app's icon and label (target is the AppInfo),
 * 1 uninstalls it (target is the package name).
 */
public final class AppMenuItem extends DialogItem {
    public final Object target;
    public final int kind;

    public AppMenuItem(WindowHost host, DialogView dialog, Object target, int kind) {
        super(host, dialog);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final int getIconRes() {
        return kind == 0 ? R.drawable.ic_edit_note : R.drawable.ic_uninstall_icon;
    }

    @Override
    public final int getTitleRes() {
        return kind == 0 ? R.string.edit_app : R.string.desc_uninstall;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            IconEditHelper.requestIconLabelEdit(this.context, (AppInfo) target);
        } else {
            AppUtils.uninstallApp(getContext(), (String) target);
        }
    }
}
