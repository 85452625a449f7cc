package unnamed;

/**
 * Implementations receive the flag and a continuation (ContextHolder); the returned Object is
 * untyped.
 */
public interface ResultFactory2 {
   Object create(boolean value, ContextHolder continuation);
}
