package unnamed;

import java.util.HashMap;

/**
 * The drop listener of the touch state (PlayerScope.dropListener), told after a drop which dragged
 * items a new card replaced on the target page (DropHandler's replacementItems: dragged item to
 * its card). The dragged originals stay where they came from (drawer, popup, folder), so they get
 * their resting look back. The overflow step after a drop is OverflowDropTask (kind 14, 29).
 */
public final class DropListener {
    public void onItemsReplaced(HashMap replacements) {
        for (Object item : replacements.keySet()) {
            if (item instanceof DrawerItem) {
                ((DrawerItem) item).reset();
            }
        }
    }
}
