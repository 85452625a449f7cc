/*
 * ClassRegistry that delegates to the first entry of factories whose hasHandler accepts the class,
 * so array order sets priority. When none accepts it, getHandler logs a warning and returns null,
 * and hasHandler returns false.
 */
package unnamed;

public final class MessageFactoryRegistry implements ClassRegistry {
    public ClassRegistry[] factories;

    @Override
    public final RawMessageInfo2 getHandler(Class key) {
        for (ClassRegistry handler : factories) {
            if (handler.hasHandler(key)) {
                return handler.getHandler(key);
            }
        }

        Logger2.warn("No factory is available for message type: " + key.getName());
        return null;
    }

    @Override
    public final boolean hasHandler(Class key) {
        for (ClassRegistry handler : factories) {
            if (handler.hasHandler(key)) {
                return true;
            }
        }

        return false;
    }
}
