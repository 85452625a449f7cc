package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the app drawer shows, as loaded: all apps (items) and their sections, the apps by section
 * title and the titles in order, the category pages (as snapshots, and by page id), and the
 * drawer folders. DEFAULT is the empty drawer before the first load.
 */
public final class DrawerData {
    public static final DrawerData DEFAULT = new DrawerData(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());

    public final ArrayList items;
    public final ArrayList sections = new ArrayList();
    public final HashMap appsByCategory;
    public final ArrayList categoryNames;
    public final ArrayList snapshots;
    public final ArrayList pages;
    public final HashMap pagesById = new HashMap();
    public final ArrayList folders;

    public DrawerData(ArrayList items, ArrayList snapshots, ArrayList pages, ArrayList folders) {
        this.items = items;
        this.snapshots = snapshots;
        this.pages = pages;
        this.folders = folders;
        LinkedHashMap grouped = groupByCategory(items);
        this.appsByCategory = new HashMap(grouped);
        this.categoryNames = new ArrayList(grouped.keySet());
        this.sections.addAll(grouped.keySet());
        for (Object page : pages) {
            Snapshot snapshot = (Snapshot) page;
            pagesById.put(snapshot.settings.categoryId, snapshot);
        }
    }

    /**
     * Groups apps by the section their label falls in: its first letter upper-cased, "#" for
     * anything that does not start with a letter. Sections keep the order their first app had.
     */
    public static LinkedHashMap groupByCategory(List apps) {
        LinkedHashMap<String, List> grouped = new LinkedHashMap<>();
        for (Object app : apps) {
            String label = app instanceof LauncherAppItem ? ((LauncherAppItem) app).getLabel() : String.valueOf(app);
            String section = "#";
            if (!TextUtils.isEmpty(label) && Character.isLetter(label.codePointAt(0))) {
                section = new String(Character.toChars(label.codePointAt(0))).toUpperCase(Locale.getDefault());
            }
            List list = grouped.get(section);
            if (list == null) {
                list = new ArrayList();
                grouped.put(section, list);
            }
            list.add(app);
        }
        return grouped;
    }

    public final List getItems() {
        return Collections.unmodifiableList(items);
    }
}
