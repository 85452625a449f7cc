package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Whether the home layout is locked against edits.
 */
public final class LockState {
    /** The key of the row this lock belongs to, when read per row from the database. */
    public String key;
    public volatile boolean locked;

    public LockState() {
    }

    public LockState(boolean locked) {
        this.locked = locked;
    }

    /** Key to locked flag, for rows read as (key, is_locked) pairs; a later row wins. */
    public static HashMap<String, Boolean> toMap(List<?> states) {
        HashMap<String, Boolean> map = new HashMap<>();
        if (states == null) {
            return map;
        }
        for (Object o : states) {
            LockState state = (LockState) o;
            map.put(state.key, state.locked);
        }
        return map;
    }
}
