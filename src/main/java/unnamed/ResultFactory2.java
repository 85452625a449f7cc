package unnamed;

/**
 * Implementations receive the flag and a gv0 named continuation; the returned Object is untyped.
 */
public interface ResultFactory2 {
   Object create(boolean value, gv0 continuation);
}
