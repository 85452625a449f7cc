package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * A built work request: its id, the work spec it runs and its tags. The one-time
 * (SingleWorkRequest) and grouped periodic (GroupedRequest) kinds add nothing to it.
 */
public abstract class WorkContinuationBase {
    public final UUID id;
    public final Event spec;
    public final LinkedHashSet tags;

    public WorkContinuationBase(UUID id, Event spec, LinkedHashSet tags) {
        this.id = id;
        this.spec = spec;
        this.tags = tags;
    }
}
