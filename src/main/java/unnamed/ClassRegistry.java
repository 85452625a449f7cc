/*
 * Contract for looking up a RawMessageInfo2 by class and testing whether one is registered.
 */
package unnamed;

public interface ClassRegistry {
    RawMessageInfo2 getHandler(Class cls);

    boolean hasHandler(Class cls);
}
