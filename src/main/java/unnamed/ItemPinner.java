package unnamed;

import java.util.ArrayList;

/**
 * What a system item pinner asks the drawer to pin: package names in order. The notification
 * listener keeps the current one (currentPinner) and the drawer applies it while its pref is on.
 */
public final class ItemPinner {
    public final ArrayList<String> packages;

    public ItemPinner(ArrayList<String> packages) {
        this.packages = packages;
    }
}
