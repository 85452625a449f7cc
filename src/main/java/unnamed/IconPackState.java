package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import common.AppDataRepository;

import java.util.HashMap;
import java.util.List;

/**
 * The startup icon-pack sync: the icon packs installed now, by package. StartupController
 * prepares it and hands it to MultiTypeHolder3 kind 4, which attaches the icon_packs store and
 * loads the stored package names; TaskDispatcher2 kind 17 then drops the stored packs that are
 * gone and saves the installed ones not stored yet.
 */
public final class IconPackState {
    /** The launcher activity the sync was started from. */
    public final Object context;
    /** Installed icon packs: package name -> IconPackEntity. */
    public final HashMap entries = new HashMap();
    public IconPackVersionStore store;

    public IconPackState(BaseActivity host) {
        this.context = host;
    }

    /** A scan from any context (the icon-pack picker's list, AppUtils.loadThemePackages). */
    public IconPackState(android.content.Context context) {
        this.context = context;
    }

    /**
     * Collects the installed icon packs: every activity that answers one of the icon-pack theme
     * actions, one entry per package (the first activity found), with its label and version.
     */
    public void prepare() {
        PackageManager pm = ((android.content.Context) this.context).getPackageManager();
        for (String action : AppDataRepository.ICON_PACK_ACTIONS) {
            List<ResolveInfo> infos = pm.queryIntentActivities(new Intent(action), 0);
            for (ResolveInfo info : infos) {
                if (info.activityInfo == null) {
                    continue;
                }
                String packageName = info.activityInfo.packageName;
                if (packageName == null || this.entries.containsKey(packageName)) {
                    continue;
                }
                IconPackEntity entity = new IconPackEntity();
                entity.pkgName = packageName;
                entity.activityName = info.activityInfo.name;
                CharSequence label = info.loadLabel(pm);
                entity.name = label == null ? packageName : label.toString();
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                    entity.version = packageInfo.getLongVersionCode();
                } catch (PackageManager.NameNotFoundException e) {
                    // Uninstalled while scanning: the pack is left out.
                    continue;
                }
                entity.enabled = true;
                this.entries.put(packageName, entity);
            }
        }
    }
}
