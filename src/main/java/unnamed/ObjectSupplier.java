package unnamed;

/** Supplies a value when asked. */
public interface ObjectSupplier {
    Object get();
}
