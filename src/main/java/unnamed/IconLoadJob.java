package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.concurrent.Callable;

/**
 * Loads the icon of one item off the main thread (kind 3: the launcher icon of the item's
 * activity, else of its package).
 */
public final class IconLoadJob implements Callable<Drawable> {
    public final AppInfo snapshot;
    public final ComponentContext componentContext;
    public final boolean flag;
    public final int kind;

    public IconLoadJob(AppInfo snapshot, ComponentContext componentContext, boolean flag, int kind) {
        this.snapshot = snapshot;
        this.componentContext = componentContext;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public Drawable call() {
        Context context = this.componentContext.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        String component = this.snapshot.getComponentString();
        ComponentName name = TextUtils.isEmpty(component) ? null : ComponentName.unflattenFromString(component);
        try {
            if (name != null) {
                return pm.getActivityIcon(name);
            }
            String packageName = this.snapshot.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                return pm.getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is gone shows the default icon.
        }
        return pm.getDefaultActivityIcon();
    }
}
