package unnamed;

public final class SerializerHolder {
    /**
     * Always returns the shared ValueStoreSerializers instance, so no object is created per call.
     */
    public final ValueStore serializer() {
        return ValueStoreSerializers.INSTANCE;
    }
}
