/*
 * Packs many small Function implementations into one class, with the kind given to the constructor
 * choosing the behavior. Some kinds take a key from their argument, such as a package name,
 * shortcut id, label or flag. Others ignore the argument and return a new empty collection, so the
 * same class also supplies fresh containers. String keys are lower-cased with Locale.ROOT so
 * comparisons do not depend on the device language. Kinds 5, 12 and 17 share one rule: prefer the
 * trimmed search key, otherwise use the package name.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class KeyExtractor implements Function {
    /**
     * Values not listed in the switch, including 28 and above, fall to the default branch, which
     * returns a LetterIcon label.
     */
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((AppInfo) obj).getPackageName();
            case 1:
                // Negated, so shortcuts declared in the manifest map to false and all others map
                // to true.
                return Boolean.valueOf(!((ShortcutInfo) obj).isDeclaredInManifest());
            case 2:
                return ((ShortcutInfo) obj).getId();
            case 3:
                return ((ResolveInfo) obj).activityInfo.packageName;
            case 4:
                // Returns a concurrent key set, so the container can be filled from several
                // threads.
                return ConcurrentHashMap.newKeySet();
            case 5:
                AppEntry2 imageKey = (AppEntry2) obj;
                LauncherAppItem launcherAppItem = imageKey.appInfo;
                String str = imageKey.packageName;
                String str2 = launcherAppItem.searchKey;
                // A null search key falls back to the lower-cased package name. A non-null key is
                // trimmed first, so " Mail " becomes "mail". A key made only of spaces trims to
                // empty and also falls back.
                if (str2 == null) {
                    return str.toLowerCase(Locale.ROOT);
                }
                String lowerCase = str2.trim().toLowerCase(Locale.ROOT);
                return lowerCase.isEmpty() ? str.toLowerCase(Locale.ROOT) : lowerCase;
            case 6:
                // Lower-casing makes "Maps" and "maps" produce the same key.
                return ((AppEntry2) obj).packageName.toLowerCase(Locale.ROOT);
            case 7:
                return ((AppEntry2) obj).label.toLowerCase(Locale.ROOT);
            case 8:
                return ((RecentAppEntry) obj).packageName;
            case 9:
                return new HashMap();
            case 10:
                return new HashMap();
            case 11:
                return new HashMap();
            case 12:
                AppEntry2 appEntry2 = (AppEntry2) obj;
                LauncherAppItem launcherAppItem2 = appEntry2.appInfo;
                String str3 = appEntry2.packageName;
                String str4 = launcherAppItem2.searchKey;
                if (str4 == null) {
                    return str3.toLowerCase(Locale.ROOT);
                }
                String lowerCase2 = str4.trim().toLowerCase(Locale.ROOT);
                return lowerCase2.isEmpty() ? str3.toLowerCase(Locale.ROOT) : lowerCase2;
            case 13:
                return ((AppEntry2) obj).packageName.toLowerCase(Locale.ROOT);
            case 14:
                return ((AppEntry2) obj).label.toLowerCase(Locale.ROOT);
            case 15:
                // A set backed by a WeakHashMap holds its members weakly, so an entry disappears
                // once nothing else references it. The synchronized wrapper serializes access to
                // the set.
                return Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
            case 16:
                return ((TaggedValue3) obj).name;
            case 17:
                ImageRequestKey imageRequestKey = (ImageRequestKey) obj;
                LauncherAppItem launcherAppItem3 = imageRequestKey.appInfo;
                String str5 = imageRequestKey.packageName;
                String str6 = launcherAppItem3.searchKey;
                if (str6 == null) {
                    return str5.toLowerCase(Locale.ROOT);
                }
                String lowerCase3 = str6.trim().toLowerCase(Locale.ROOT);
                return lowerCase3.isEmpty() ? str5.toLowerCase(Locale.ROOT) : lowerCase3;
            case 18:
                return ((ImageRequestKey) obj).packageName.toLowerCase(Locale.ROOT);
            case 19:
                return ((ImageRequestKey) obj).label.toLowerCase(Locale.ROOT);
            case 20:
                return new ArrayList();
            case 21:
                return new ArrayList();
            case 22:
                return new ArrayList();
            case 23:
                return new ArrayList();
            case 24:
                return new ArrayList();
            case 25:
                return ((Wrapper) obj).value;
            case 26:
                return new HashSet();
            case 27:
                // True when the LetterIcon has no icon, which separates entries with and without
                // an image.
                return Boolean.valueOf(((LetterIcon) obj).icon == null);
            default:
                return ((LetterIcon) obj).label;
        }
    }
}
