/*
 * Returns ProcessDataSerializer.INSTANCE as this type's kotlinx serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class TypeCompanion {
    public final KSerializer serializer() {
        return ProcessDataSerializer.INSTANCE;
    }
}
