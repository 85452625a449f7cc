/*
 * Tests one object against a fixed target string, for use as a java.util.function.Predicate in
 * filters and searches. The constructor fixes the target and a mode. test uses the mode to pick
 * the object's type, the field that is compared and how it is compared: exact equality in modes 0
 * to 2, and a prefix match in every other mode.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.function.Predicate;

/**
 * The mode decides what obj must be. Mode 0 compares an LauncherAppItem's label, mode 1 a
 * LauncherActivityInfo's package, and mode 2 a ResolveInfo's activity package. Mode 3 and any
 * other mode test a String prefix.
 */
public final class ComponentFilter implements Predicate {

    /**
     * Picks the cast and comparison in test; values other than 0, 1 and 2 all take the prefix
     * branch.
     */
    public final int mode;
    public final String target;

    public ComponentFilter(String target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        String target = this.target;
        boolean result = false;
        switch (mode) {
            case 0: {
                // Each branch casts obj to its mode's type, so an object of the wrong type throws
                // ClassCastException.
                LauncherAppItem label = (LauncherAppItem) obj;
                // TextUtils.equals treats two nulls as equal, so a null label matches a null
                // target.
                result = TextUtils.equals(label.label, target);
                break;
            }
            case 1: {
                LauncherActivityInfo activityInfo = (LauncherActivityInfo) obj;
                String packageName = activityInfo.getApplicationInfo().packageName;
                result = TextUtils.equals(packageName, target);
                break;
            }
            case 2: {
                ResolveInfo resolveInfo = (ResolveInfo) obj;
                ActivityInfo activityInfo2 = resolveInfo.activityInfo;
                // A ResolveInfo without an activityInfo never matches.
                if (activityInfo2 != null && activityInfo2.packageName.equals(target)) {
                    result = true;
                }
                break;
            }
            case 3: {
                String str = (String) obj;
                // A null string never matches; otherwise it matches when it begins with the whole
                // target.
                if (str != null && str.startsWith(target)) {
                    result = true;
                }
                break;
            }
            default: {
                String str2 = (String) obj;
                if (str2 != null && str2.startsWith(target)) {
                    result = true;
                }
                break;
            }
        }

        return result;

    }
}
