package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Small functions over list elements, chosen by kind:
 * <ul>
 *     <li>1: the package name of a ResolveInfo's activity;</li>
 *     <li>3, 4, 5: the sort keys of an AdDisplayInfo — its summary (case-insensitive), its package
 *     name, then its id-and-package key;</li>
 *     <li>6, 7, 8 and 10, 11, 12: the same three keys of an AppEntry — display name
 *     (case-insensitive), package name, then its profile-and-package key;</li>
 *     <li>15: a new empty CopyOnWriteArrayList, whatever the input (for computeIfAbsent).</li>
 * </ul>
 * Comparators chain the three sort keys with thenComparing.
 */
public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    /** The shared immutable empty list. */
    public static List empty() {
        return Collections.emptyList();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ((ResolveInfo) obj).activityInfo.packageName;
            case 3:
                return ((AdDisplayInfo) obj).summary.toLowerCase(Locale.ROOT);
            case 4:
                return ((AdDisplayInfo) obj).packageName;
            case 5:
                return ((AdDisplayInfo) obj).displayName;
            case 6:
            case 10:
                return ((AppEntry) obj).subtitle.toLowerCase(Locale.ROOT);
            case 7:
            case 11:
                return ((AppEntry) obj).details;
            case 8:
            case 12:
                return ((AppEntry) obj).title;
            case 15:
                return new CopyOnWriteArrayList();
            default:
                throw new IllegalArgumentException("Unknown ListFactory kind: " + this.kind);
        }
    }
}
