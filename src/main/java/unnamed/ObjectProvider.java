package unnamed;

/**
 * Marks a class that hands out an object. Its implementers do it under different names (get,
 * create, getValue), and no caller uses a member through this type.
 */
public interface ObjectProvider {
}
