package unnamed;

/**
 * Receives the values of named keys: each value with the name it is reported under
 * (NamedKey.visit/visitAll hand values here; HandlerRegistry's handlers pass them on).
 */
public interface ValueVisitor {
    void accept(Object value, String name);
}
