package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    public final List items;
    public final GroupMetadata metadata;
    /** The legacy record's item type (3 and 4 are pinned children). */
    public int id;

    public ItemGroup(List list, GroupMetadata groupMetadata) {
        this.items = list.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
        this.metadata = groupMetadata;
    }
}
