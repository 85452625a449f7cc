package unnamed;

/** Stand-in for the User Messaging Platform's Dagger supplier: hands its object. */
public interface ObjectSupplier {
    Object get();
}
