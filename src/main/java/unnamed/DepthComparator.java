package unnamed;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

/**
 * One comparator for the sorts of many screens; kind selects the rule, and where two versions
 * of the program use one kind for different lists, the element type picks the rule. Kinds
 * without a rule of their own use the natural order of Comparable keys.
 */
public final class DepthComparator implements Comparator {
    public final int kind;

    public DepthComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Notifications, newest first.
                NotificationEntry a = (NotificationEntry) first;
                NotificationEntry b = (NotificationEntry) second;
                return Long.compare(b.postTime, a.postTime);
            }
            case 1:
                // Profile labels in the reader's language order.
                return Collator.getInstance().compare((String) first, (String) second);
            case 2: {
                // Folder-page items by their index on the page, then by id.
                TimedCode a = (TimedCode) first;
                TimedCode b = (TimedCode) second;
                if (a.code != b.code) {
                    return Integer.compare(a.code, b.code);
                }
                return Long.compare(a.timeMillis, b.timeMillis);
            }
            case 3: {
                // Categories in their stored order, then by id.
                AppCategory a = (AppCategory) first;
                AppCategory b = (AppCategory) second;
                if (a.order != b.order) {
                    return Integer.compare(a.order, b.order);
                }
                return Integer.compare(a.categoryId, b.categoryId);
            }
            case 5:
                // The drawer preview's tiles stay in the layout order they come in (the sort is
                // stable); their type, AppItem, is not in the tree yet.
                return 0;
            case 9:
                if (first instanceof File) {
                    // Cached files, oldest first, so the oldest are deleted first.
                    return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
                }
                // Desk items by their screen.
                return Integer.compare(((ItemInfo) first).screen, ((ItemInfo) second).screen);
            case 12: {
                // Search matches: best score first (0 whole label ... 3 characters in order),
                // then the most launched, then by label.
                SearchMatch a = (SearchMatch) first;
                SearchMatch b = (SearchMatch) second;
                if (a.score != b.score) {
                    return Integer.compare(a.score, b.score);
                }
                if (a.launchCount != b.launchCount) {
                    return Integer.compare(b.launchCount, a.launchCount);
                }
                return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.label), String.valueOf(b.label));
            }
            case 13:
                // Cached ads, the longest loaded first, so those are dropped first.
                if (first instanceof AdTypeResolver) {
                    return Long.compare(((AdTypeResolver) first).loadedAt(), ((AdTypeResolver) second).loadedAt());
                }
                return Long.compare(((CacheEntry2) first).loadedAt(), ((CacheEntry2) second).loadedAt());
            case 14: {
                // Grid sizes by columns, then rows.
                SizeOption a = (SizeOption) first;
                SizeOption b = (SizeOption) second;
                if (a.columns != b.columns) {
                    return Integer.compare(a.columns, b.columns);
                }
                return Integer.compare(a.rows, b.rows);
            }
            case 16: {
                // Widgets by their cell, then by id.
                LauncherItemEntity a = (LauncherItemEntity) first;
                LauncherItemEntity b = (LauncherItemEntity) second;
                if (a.metaIndex != b.metaIndex) {
                    return Integer.compare(a.metaIndex, b.metaIndex);
                }
                return Long.compare(a.id, b.id);
            }
            case 17:
                if (first instanceof SphereDot) {
                    // Sphere points from the back to the front: the nearer a point, the larger
                    // its projected scale, and later draws cover earlier ones.
                    return Float.compare(((SphereDot) first).scale, ((SphereDot) second).scale);
                }
                GridItemRecord a17 = (GridItemRecord) first;
                GridItemRecord b17 = (GridItemRecord) second;
                if (a17.position != b17.position) {
                    return Integer.compare(a17.position, b17.position);
                }
                return Long.compare(a17.id, b17.id);
            case 21: {
                // Pages of one folder by page index, then by id.
                LauncherItemEntity a = (LauncherItemEntity) first;
                LauncherItemEntity b = (LauncherItemEntity) second;
                if (a.index != b.index) {
                    return Integer.compare(a.index, b.index);
                }
                return Long.compare(a.id, b.id);
            }
            case 23:
                // Colour samples, the largest population first.
                return Integer.compare(((ColorSample) second).order, ((ColorSample) first).order);
            case 25:
                // Shell tiles from the back (-1) to the front (1).
                return Float.compare(((ShellTile) first).depth, ((ShellTile) second).depth);
            case 29:
                // Home items in the order they were created.
                return Long.compare(((LauncherItemEntity) first).id, ((LauncherItemEntity) second).id);
            default:
                // Kind 18 (the default key order) and any other kind.
                return ((Comparable) first).compareTo(second);
        }
    }
}
