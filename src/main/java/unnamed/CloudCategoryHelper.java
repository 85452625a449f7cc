package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the apps (LauncherAppItem) collected after the cloud category consent to the cloud
 * classification: the cloud category card opens over the launcher in its result mode
 * (CloudCategoryArgs mode 2), which classifies them and shows the categories found.
 */
public final class CloudCategoryHelper {

    public static void sendCategories(CloudCategoryManager manager, Context context, String name, List apps) {
        Activity activity = ObjectHolder.findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ArrayList<String> packages = new ArrayList<>();
        for (Object o : apps) {
            String packageName = o == null ? null : ((LauncherAppItem) o).getPackageName();
            if (packageName != null && !packages.contains(packageName)) {
                packages.add(packageName);
            }
        }
        CloudCategoryArgs args = new CloudCategoryArgs(0L, 2, packages.size(), packages);
        ActionDispatcher.showBlurDialog(activity,
                new NoticeViewConfig(4, args, false, 280, 380, 56, 17, 0, 22, 26, 22, 20, 1879048192, false, null),
                new CloudCategoryCard());
    }
}
