package unnamed;

import java.util.HashMap;

/** A role ModeDispatcher takes on: fills a map, creates an empty list value. */
public interface Listener3 {
    void fill(HashMap map);

    Object create();
}
