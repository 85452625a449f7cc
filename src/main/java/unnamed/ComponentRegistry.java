/*
 * Looks up a provider by class and reports whether one exists.
 */
package unnamed;

public interface ComponentRegistry {
    RawMessageInfo getProvider(Class type);

    boolean hasProvider(Class type);
}
