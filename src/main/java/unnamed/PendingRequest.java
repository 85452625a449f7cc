/*
 * Tracks one pending request: its id and source, entries kept in insertion order in a
 * LinkedHashMap, a deadline, the current entry and a done flag.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.logging.Logger;

public final class PendingRequest {
    public static final Logger LOG = Logger.getLogger(PendingRequest.class.getName());

    public final long id;
    public LinkedHashMap entries = new LinkedHashMap();
    public long deadline;
    public RequestEntry current;
    public boolean done;
    public final RequestSource source;

    public PendingRequest(long id, RequestSource source) {
        this.id = id;
        this.source = source;
    }

    /** Drops the entry stored under the given id. */
    public final void remove(long entryId) {
        // entryId is boxed to a Long, so only Long keys match.
        entries.remove(entryId);
    }
}
