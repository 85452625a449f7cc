package unnamed;

/** Supplies an instance on demand; lazy providers create it on the first get. */
public interface InstanceProvider {
    Object get();
}
