package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/** Small collection helpers: size hints, copies, conversions and checked lookups. */
public final class CollectionUtils {
    /** The pro-upgrade prompt's ad listener, parked here by the launcher while the prompt runs. */
    public static Object callback;

    private CollectionUtils() {
    }

    /** The ads SDK's flag set-up before its init step (stand-in: no SDK flags to load here). */
    public static void ensureInitialized() {
    }

    /**
     * How many notification text lines a notifications tile of this size shows above its count
     * badge: none on a one-cell tile (the badge fills it), else two per cell row less one, so the
     * lines and the badge fit the tile's height.
     */
    public static int maxNotificationLines(DisplayMode mode) {
        if (mode == null || mode.rows <= 1) {
            return 0;
        }
        return mode.rows * 2 - 1;
    }

    /**
     * The "serial|package/class" app key a desk app ref names for the profile with serialNumber:
     * a full key is returned as it is; a pending ref ("package/class") resolves only when it
     * targets the host profile, else null (the app is in another profile).
     */
    public static String resolveAppKey(DeskAppRef ref, long serialNumber) {
        if (ref.appKey != null) {
            return ref.appKey;
        }
        if (ref.pendingKey != null && ref.pendingTarget == HostKind.HOST) {
            return serialNumber + "|" + ref.pendingKey;
        }
        return null;
    }

    /** The app keys of the refs list that refs holds (resolveAppKey; unresolved refs left out). */
    public static Set toKeySet(DelegatingHandler refs, long serialNumber) {
        LinkedHashSet keys = new LinkedHashSet();
        for (Object ref : (List) refs.target) {
            String key = resolveAppKey((DeskAppRef) ref, serialNumber);
            if (key != null) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static boolean isEmptyList(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** The collection's size, or the default for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static boolean addAll(Collection target, Object[] elements) {
        return target.addAll(Arrays.asList(elements));
    }

    /** A new list with the elements in iteration order. */
    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList(sizeOrDefault(iterable, 10));
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }

    /** The last element, or null for an empty list. */
    public static Object getLastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A read-only snapshot: later changes to the source do not show in it. */
    public static List immutableCopy(List list) {
        if (list.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList(list));
    }

    /** A set keeping the first-seen order. */
    public static Set toSet(Iterable iterable) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }

    /** The elements in the given array when they fit, else in a new array of its type. */
    public static Object[] toArrayOf(Collection collection, Object[] array) {
        return collection.toArray(array);
    }

    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }

    public static ArrayList mutableListOf(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** The mapped value; a missing key is an error, not null. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /**
     * Rows changed by the last INSERT, UPDATE or DELETE on this connection (SQLite changes()),
     * read after an update statement has been stepped.
     */
    public static int finishUpdate(Database database) {
        try (SqliteStatement3 statement = database.prepareStatement("SELECT changes()")) {
            statement.moveToNext();
            return (int) statement.getLong(0);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A map entry may hold neither a null key nor a null value. */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Exponential ease-out, the counterpart of LogFactory's 2^(10(f - 1)) ease-in: 0 at 0, 1 at 1,
     * most of the way there early on.
     */
    public static float ease(float f) {
        return f >= 1.0f ? 1.0f : 1.0f - (float) Math.pow(2.0d, -10.0f * f);
    }

    /**
     * Lists the launchable apps, by label, in a dialog over context; the package of the one
     * picked goes to action.
     */
    public static void forEachElement(android.content.Context context, PositionAction action) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        final List<android.content.pm.ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        Collections.sort(apps, new android.content.pm.ResolveInfo.DisplayNameComparator(pm));
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(pm);
        }
        new android.app.AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> action.accept(apps.get(which).activityInfo.packageName))
                .show();
    }
}
