/*
 * Gives each session a process-wide sequential id from a shared atomic counter and builds its
 * request holder from that id.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClientSession {
    public static final AtomicInteger idCounter = new AtomicInteger();

    public final DispatchAdapter owner;
    public Set tags = Collections.emptySet();

    public int id;

    public TaggedHolder2 request;

    public ClientSession(DispatchAdapter owner) {
        this.owner = owner;
        // The counter is static, so every session takes the next id across all owners; ids start
        // at 1.
        this.id = idCounter.incrementAndGet();
        // Field initializers run before this body, so tags is still the empty set here and is
        // passed through as it is.
        this.request = new TaggedHolder2(
                TaggedHolder2.createIndex(null, Collections.emptyList()),
                tags != null && !tags.isEmpty() ? Collections.unmodifiableSet(new HashSet<>(tags)) : tags,
                this.id,
                29,
                false);
    }
}
