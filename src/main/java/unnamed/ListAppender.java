/*
 * Collects one callback's result into a caller-owned ArrayList, with kind choosing how. Kinds 0–2
 * append the whole list, kind 3 keeps the items that AppLabelRepository.defaultFilter matches in
 * mode 7, and any higher kind keeps the items matching both modes 7 and 8.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListAppender implements ListCallback {
    public final int kind;

    public final ArrayList results;

    public ListAppender(int i, ArrayList arrayList) {
        this.kind = i;
        this.results = arrayList;
    }

    @Override // unnamed.ListCallback
    public final void onResult(List list) {
        ArrayList arrayList = this.results;
        ImageLoader imageLoader = AppLabelRepository.defaultFilter;
        switch (this.kind) {
            case 0:
                // Kind 0 has no null check, so a null list throws NullPointerException from
                // addAll, whereas kinds 1 and 2 skip null.
                arrayList.addAll(list);
                break;
            case 1:
                if (list != null) {
                    arrayList.addAll(list);
                    break;
                }
                break;
            case 2:
                if (list != null) {
                    arrayList.addAll(list);
                    break;
                }
                break;
            case 3:
                if (list != null) {
                    for (Object obj : list) {
                        // Items are cast to LauncherAppItem, so for kind 3 and above the list must
                        // hold only that type.
                        if (imageLoader.matchesMode(7, (LauncherAppItem) obj)) {
                            arrayList.add(obj);
                        }
                    }
                    break;
                }
                break;
            default:
                if (list != null) {
                    for (Object obj2 : list) {
                        if (imageLoader.matchesMode(7, (LauncherAppItem) obj2) && imageLoader.matchesMode(8, (LauncherAppItem) obj2)) {
                            arrayList.add(obj2);
                        }
                    }
                    break;
                }
                break;
        }
    }
}
