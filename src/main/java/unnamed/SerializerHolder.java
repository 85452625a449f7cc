package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    /**
     * Always returns the shared SessionDetailsSerializer instance, so no object is created per call.
     */
    public final KSerializer serializer() {
        return SessionDetailsSerializer.INSTANCE;
    }
}
