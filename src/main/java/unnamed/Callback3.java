package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Hands a DAO step's int-id list (DispatchFunction's default) back as a read-only list; finds the
 * next native ad slot of a wallpaper list.
 */
public interface Callback3 {
    static List wrap(IntList list) {
        return Collections.unmodifiableList(list);
    }

    /**
     * NativeAdInsertTask's next ad slot: from start on, every 10th item index that positions does
     * not hold yet and that lies inside size items; -1 when there is none or start is -1.
     */
    static int findIndex(List positions, int start, int size) {
        if (start < 0) {
            return -1;
        }
        for (int slot = start; slot < size; slot += 10) {
            if (!positions.contains(slot)) {
                return slot;
            }
        }
        return -1;
    }
}
