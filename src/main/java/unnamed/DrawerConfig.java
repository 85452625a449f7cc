package unnamed;

import java.util.List;

/**
 * The sections of a list that an alphabet bar or fast scroller jumps between: their letters in
 * order, and the list position at which each one starts (-1 when it has none).
 */
public interface DrawerConfig {
    List getSections();

    default List getSectionNames() {
        return getSections();
    }

    int getSectionPosition(String name);
}
