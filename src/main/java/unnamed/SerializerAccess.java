/*
 * Exposes SessionDataSerializer.INSTANCE to callers through a raw KSerializer return type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

// 返回序列化器单例
public final class SerializerAccess {
    /**
     * @see SessionDataSerializer
     */
    public final KSerializer serializer() {
        return SessionDataSerializer.INSTANCE;
    }
}
