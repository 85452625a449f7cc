package unnamed;

import java.util.HashSet;

/**
 * The category picked for the category app list page: its id (null when none is picked) and
 * title. An instance also keeps the category codes the list last showed, so a reload can tell
 * whether the categories changed.
 */
public class CategorySelection {
    public static volatile Integer id;
    public static volatile String title;

    public final HashSet<Integer> dismissedKeys = new HashSet<>();
}
