package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

/** A one-time work request, as a work request builder without a period makes it. */
public final class SingleWorkRequest extends WorkContinuationBase {

    public SingleWorkRequest(UUID id, Event spec, LinkedHashSet tags) {
        super(id, spec, tags);
    }
}
