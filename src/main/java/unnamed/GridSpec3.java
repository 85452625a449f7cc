package unnamed;

import java.util.ArrayList;

/** A stored desktop tile layout: its id and its tile entries. */
public class GridSpec3 {
    public final long id;
    public final ArrayList entries;

    public GridSpec3(long id, ArrayList entries) {
        this.id = id;
        this.entries = entries;
    }
}
