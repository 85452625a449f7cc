package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cross-promotion catalog (other apps promoted on the discovery page), which is
 * promotion content that is not rebuilt: it lists no entries, so the page shows its empty state.
 */
public final class CrossPromoCatalog {
    private CrossPromoCatalog() {
    }

    public static List loadEntries(Context context) {
        return new ArrayList();
    }
}
