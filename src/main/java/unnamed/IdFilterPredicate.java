/*
 * Predicate over a HashSet given by the caller, whose test rule depends on mode.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.HashSet;
import java.util.function.Predicate;

public final class IdFilterPredicate implements Predicate {
    public final int mode;
    public final HashSet ids;

    public IdFilterPredicate(HashSet hashSet, int i) {
        this.mode = i;
        this.ids = hashSet;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        HashSet ids = this.ids;
        switch (mode) {
            // Mode 0 changes the set: the first test of an id adds it and returns false, and each
            // later test of that id returns true.
            case 0:
                // Matches shortcuts whose id was already seen
                return !ids.add(((ShortcutInfo) obj).getId());
            case 1:
                // Mode 1 keeps ItemKeys absent from the set; any other mode keeps entities whose
                // id is in it.
                return !ids.contains((ItemKey) obj);
            default:
                return ids.contains(((LauncherItemEntity) obj).id);
        }
    }
}
