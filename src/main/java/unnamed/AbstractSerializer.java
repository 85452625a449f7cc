/*
 * Abstract serializer base that passes zero to BaseSerializer and implements SerializerContract.
 */
package unnamed;

public abstract class AbstractSerializer extends BaseSerializer implements SerializerContract {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractSerializer() {
        super(0);
    }
}
