/*
 * Final WorkContinuationBase subtype that passes its id, state and tags straight through.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class GroupedRequest extends WorkContinuationBase {

    public GroupedRequest(UUID id, Event state, LinkedHashSet tagSet) {
        super(id, state, tagSet);
    }
}
