/*
 * Its serializer() returns the shared TimeSerializer.INSTANCE as a KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class TimeValueCompanion {
    public final KSerializer serializer() {
        return TimeSerializer.INSTANCE;
    }
}
