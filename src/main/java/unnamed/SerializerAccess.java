package unnamed;

// 返回序列化器单例
public final class SerializerAccess {
    /**
     * @see SerializerSingleton
     */
    public final ValueStore serializer() {
        // Every call returns the same shared instance, never a new serializer.
        return SerializerSingleton.INSTANCE;
    }
}
