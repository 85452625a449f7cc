/*
 * Builds a read-only list of rule groups from flat launcher items. build() sorts the top-level
 * items, collects each one's children from a map keyed by id and sorts those too. It turns the
 * children into entries grouped under the parent's group name. The constructor then flattens every
 * entry's key into a second unmodifiable list, in group order. parseElement is a separate helper
 * that turns a string into a JSON object or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class RuleSet {
    public final List entries;
    public final List groups;

    public static final JsonCodec lock = new JsonCodec();

    public RuleSet(ArrayList list) {
        // Copies the given list first, so later changes to the caller's list do not reach groups.
        this.groups = Collections.unmodifiableList(new ArrayList<RuleGroup>(list));
        List keys = new ArrayList();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            RuleGroup group = (RuleGroup) it.next();
            Iterator it2 = group.entries.iterator();
            while (it2.hasNext()) {
                keys.add(((RuleEntry) it2.next()).key);
            }
        }
        this.entries = Collections.unmodifiableList(keys);
    }

    public static RuleSet build(ArrayList list, HashMap map) {
        ArrayList sorted = new ArrayList();
        // Sorting works on a copy, so the caller's list keeps its order.
        sorted.addAll(list);
        Collections.sort(sorted, new IntComparator(19));
        ArrayList groupList = new ArrayList();
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            LauncherItemEntity guid = (LauncherItemEntity) it.next();
            if (guid != null) {
                ArrayList groupEntries = new ArrayList();
                // A parent with no map entry still gets a group, with no entries.
                List<LauncherItemEntity> list2 = (List) map.get(guid.id);
                ArrayList children = new ArrayList();
                if (!(list2 == null)) {
                    // Children are copied before sorting, so the list held in the map keeps its
                    // order.
                    children.addAll(list2);
                }
                Collections.sort(children, new IntComparator(19));
                for (LauncherItemEntity guid2 : (ArrayList<LauncherItemEntity>) children){
                    if (guid2 != null) {
                        groupEntries.add(new RuleEntry(guid2.title, guid2.value, guid2.type, guid2.extra));
                    }
                }
                groupList.add(new RuleGroup(guid.groupName, groupEntries));
            }
        }
        return new RuleSet(groupList);
    }

    public static JsonObject parseElement(String str) {
         if (str == null || str.length() == 0) {
             return null;
         }
         try {
             JsonElement element = JsonParser.parseString(str);
             // Valid JSON that is not an object, such as an array or a number, also gives null.
             if (element.isJsonObject()) {
                 return element.getAsJsonObject();
             }
         } catch (RuntimeException e) {
            // Malformed input makes the parser throw a runtime exception, which is turned into
            // null as well.
            return null;
         }
         return null;
     }
}
