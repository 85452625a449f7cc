/*
 * Orders Integer indexes into parallel lists, where packageNames and infos hold the package and
 * AgendaItem for the same index. Rank is the package's position in preferredOrder, and unlisted
 * packages rank after all listed ones. Equal ranks fall back to case-insensitive title order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    public final ArrayList preferredOrder;
    public final ArrayList infos;
    public final ArrayList packageNames;

    public ItemOrderComparator(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.preferredOrder = arrayList;
        // The second argument becomes packageNames and the third becomes infos.
        this.packageNames = arrayList2;
        this.infos = arrayList3;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        ArrayList arrayList = this.preferredOrder;
        int indexOf = arrayList.indexOf((String) this.packageNames.get(num.intValue()));
        // Example: with preferredOrder [a, b], package c ranks 2, after b at 1, and ties with any
        // other unlisted package.
        if (indexOf < 0) {
            indexOf = arrayList.size();
        }
        int indexOf2 = arrayList.indexOf((String) this.packageNames.get(num2.intValue()));
        if (indexOf2 < 0) {
            indexOf2 = arrayList.size();
        }
        if (indexOf != indexOf2) {
            return Integer.compare(indexOf, indexOf2);
        }
        String str = ((AgendaItem) this.infos.get(num.intValue())).title;
        String str2 = ((AgendaItem) this.infos.get(num2.intValue())).title;
        return String.CASE_INSENSITIVE_ORDER.compare(str, str2);
    }
}
