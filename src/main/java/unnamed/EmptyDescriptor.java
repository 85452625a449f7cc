/*
 * Returns version 0, takes no action on events and hands out the shared immutable empty set from
 * Collections as its keys.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** Descriptor with no keys that ignores every event. */
public final class EmptyDescriptor extends Descriptor {
    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final void onEvent(EventHeader header, ValueVisitor visitor) {
    }

    @Override
    public final Set getKeys() {
        return Collections.EMPTY_SET;
    }
}
