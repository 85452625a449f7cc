package unnamed;

import java.util.Collections;
import java.util.List;

/** Hands a DAO step's int-id list (DispatchFunction's default) back as a read-only list. */
public interface Callback3 {
    static List wrap(IntList list) {
        return Collections.unmodifiableList(list);
    }
}
