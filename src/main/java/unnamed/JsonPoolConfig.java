/*
 * Reads the pool size once at class load from a system property, falling back to 0x200000 when
 * reading or parsing fails.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public static final int POOL_SIZE;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // Throws on an unset property, so that case also takes the fallback.
            property.getClass();
            result = NumberParser.parse(property);
        } catch (Throwable e) {
            result = new HandlerCreationError(e);
        }
        Integer size = (Integer)(result instanceof HandlerCreationError ? null : result);
        POOL_SIZE = size != null ? size.intValue() : 0x200000;
    }
}
