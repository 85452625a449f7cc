package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    public final List items;
    public final GroupMetadata metadata;
    /** The legacy record's item type (3 and 4 are pinned children). */
    public int id;
    /** The rest of the legacy snapshot record the import reads (LegacyRebuildHelper.addItemsRecursive): title, rank, user serial, component, span, cell and folder pages (ChildSpec). */
    public String name;
    public int offset;
    public long timestamp;
    public String label;
    public int columns;
    public int rows;
    public int flags;
    public int type;
    public List sections = Collections.emptyList();

    public ItemGroup(List list, GroupMetadata groupMetadata) {
        this.items = list.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
        this.metadata = groupMetadata;
    }
}
