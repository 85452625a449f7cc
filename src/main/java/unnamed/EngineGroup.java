/*
 * Groups a header entry and a title with a read-only item list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EngineGroup {
    public final WidgetAppEntry header;
    public final List items;
    public final String title;

    public EngineGroup(WidgetAppEntry launcherItemInfo, String str, ArrayList arrayList) {
        this.header = launcherItemInfo;
        this.title = str;
        // Null or empty input gives the shared empty list. Otherwise a copy is wrapped, so later
        // changes to the caller's list don't show here.
        this.items = (arrayList == null || arrayList.isEmpty()) ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList(arrayList));
    }
}
