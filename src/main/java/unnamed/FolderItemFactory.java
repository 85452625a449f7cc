package unnamed;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

/** A desk folder's preview: the icons of its first children that pass the filter, at most four. */
public final class FolderItemFactory {
    private FolderItemFactory() {
    }

    public static ArrayList buildIcons(ItemInfo folder, Predicate filter, Function iconFor) {
        ArrayList icons = new ArrayList();
        for (Object child : folder.children) {
            if (icons.size() == 4) {
                break;
            }
            if (filter.test(child)) {
                Object icon = iconFor.apply(child);
                if (icon != null) {
                    icons.add(icon);
                }
            }
        }
        return icons;
    }
}
