package unnamed;

import java.util.ArrayList;

/** A page container that takes a list of items to show and reports back when they are placed. */
public interface PageHost {
    void applyItems(ArrayList items, Consumer5 callback);

    /** Whether the page takes the items at all; applyItems' callback tells whether they were placed. */
    default boolean canAccept(ArrayList items) {
        return true;
    }
}
