package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What a desk layout load found: the status (1 loaded, 2 the desk or one of its parts is
 * missing), the ids of the desk and of its two side containers (212 and 213), the desk's cards,
 * the children of each side container, the rows by id, and the extra data of the second side.
 */
public final class DeskSyncResult {
    public final int status;
    public final long deskId;
    public final long firstSideId;
    public final long secondSideId;
    public final List items;
    public final List firstSideItems;
    public final List secondSideItems;
    public final Map metadataById;
    public final String extra;

    public DeskSyncResult(int status, long deskId, long firstSideId, long secondSideId, List items,
            List firstSideItems, List secondSideItems, Map metadataById, String extra) {
        this.status = status;
        this.deskId = deskId;
        this.firstSideId = firstSideId;
        this.secondSideId = secondSideId;
        this.items = items;
        this.firstSideItems = firstSideItems;
        this.secondSideItems = secondSideItems;
        this.metadataById = metadataById;
        this.extra = extra;
    }
}
