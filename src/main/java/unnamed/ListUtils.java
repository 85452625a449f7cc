package unnamed;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * List and collection helpers. An instance only carries the kind it was made with, for the
 * holders that are handed one.
 */
public final class ListUtils {
    public final int kind;

    public ListUtils(int kind) {
        this.kind = kind;
    }

    /** An unmodifiable copy; null gives an empty list. */
    public static List copyOf(Collection items) {
        if (items == null || items.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public static List listOf(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    public static List singletonOf(Object item) {
        return Collections.singletonList(item);
    }

    public static ArrayList toArrayList(Iterable items) {
        ArrayList list = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                list.add(item);
            }
        }
        return list;
    }

    /** The distinct items, in their first order. */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        if (items != null) {
            for (Object item : items) {
                set.add(item);
            }
        }
        return set;
    }

    /**
     * The items whose equality to value is the same as keepMatching: false keeps all but the
     * entries equal to value.
     */
    public static List removeEntry(Iterable items, Object value, boolean keepMatching) {
        ArrayList list = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                boolean matches = value == null ? item == null : value.equals(item);
                if (matches == keepMatching) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** The last item; throws on an empty list, as there is none. */
    public static Object last(List items) {
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** Removes and returns the last item; throws on an empty list. */
    public static Object removeLast(List items) {
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.remove(items.size() - 1);
    }

    public static boolean isEmpty(Collection items) {
        return items == null || items.isEmpty();
    }

    /** The collection's size, or the default for an iterable of unknown size. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** The ALPN names of the protocols, in order; HTTP/1.0 has none and is left out. */
    public static List<String> toProtocolNames(List protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Iterator it = protocols.iterator(); it.hasNext(); ) {
            String name = String.valueOf(it.next());
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The tab's bounds within the tab strip, where the indicator is drawn. */
    public static RectF getIndicatorBounds(View tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }
}
