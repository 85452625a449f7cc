/*
 * Subclass of WorkContinuationBase that passes its three constructor arguments straight to the
 * superclass.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkChain extends WorkContinuationBase {

    public WorkChain(UUID baseWorkSpecId, Event baseExistingWorkPolicy,
              LinkedHashSet current) {
        super(baseWorkSpecId, baseExistingWorkPolicy, current);
    }
}
