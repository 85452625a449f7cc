/*
 * A Cronet response header block backed by a list of name-value entries. getAsList returns that
 * list as it is. The first getAsMap call groups the entries into a case-insensitive, read-only map
 * and caches it for later calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public final class HeaderMap extends UrlResponseInfo.HeaderBlock {
    public Map cachedMap;
    public final List entries;

    public HeaderMap(List list) {
        this.entries = list;
    }

    @Override
    public final List getAsList() {
        return this.entries;
    }

    @Override
    public final Map getAsMap() {
        Map map = this.cachedMap;
        if (map != null) {
            return map;
        }
        // CASE_INSENSITIVE_ORDER merges names that differ only in case. For example, Content-Type:
        // a followed by content-type: b gives one key, spelled as in the first entry, mapped to
        // [a, b].
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry entry : (List<Map.Entry>) this.entries) {
            // Each entry copies the earlier values for its name and appends its own, so the values
            // stay in entry order.
            ArrayList arrayList = new ArrayList();
            if (treeMap.containsKey(entry.getKey())) {
                arrayList.addAll((Collection) treeMap.get(entry.getKey()));
            }
            arrayList.add((String) entry.getValue());
            treeMap.put((String) entry.getKey(), Collections.unmodifiableList(arrayList));
        }
        Map unmodifiableMap = Collections.unmodifiableMap(treeMap);
        this.cachedMap = unmodifiableMap;
        return unmodifiableMap;
    }
}
