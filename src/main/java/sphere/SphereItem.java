package sphere;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.CoreApplication;

/**
 * One app tag on the app sphere: it shows the label of the app its spec names (looked up once,
 * the key itself when the app is not found) until it is released.
 */
public class SphereItem extends tag.TagItem {
    private final SphereItemSpec spec;
    private String label;

    public SphereItem(SphereItemSpec spec) {
        this.spec = spec;
    }

    public SphereItemSpec getSpec() {
        return spec;
    }

    @Override
    public String getText() {
        if (label == null) {
            label = resolveLabel();
        }
        return label;
    }

    /** Forgets the looked-up label; the next draw looks it up again. */
    public void release() {
        label = null;
    }

    /** The app key names the app's component among '|'-separated parts (type, component, user). */
    private String resolveLabel() {
        String key = spec.appKey;
        if (key == null) {
            return "";
        }
        Context context = CoreApplication.instance;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            for (String part : key.split("\\|")) {
                ComponentName component = ComponentName.unflattenFromString(part);
                if (component == null) {
                    continue;
                }
                try {
                    return String.valueOf(pm.getActivityInfo(component, 0).loadLabel(pm));
                } catch (PackageManager.NameNotFoundException e) {
                    break;
                }
            }
        }
        return key;
    }
}
