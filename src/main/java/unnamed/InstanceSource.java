package unnamed;

/**
 * Hands out an instance on request; each implementer decides whether it builds a new one or
 * returns a kept one. Callers cast the result to the type they expect.
 */
public interface InstanceSource {
    Object get();
}
