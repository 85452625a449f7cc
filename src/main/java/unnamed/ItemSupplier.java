package unnamed;

/**
 * Makes a new item for a pool.
 */
public interface ItemSupplier {
    Object create();
}
