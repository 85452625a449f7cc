package unnamed;

/**
 * A page the launcher host keeps in its PageRegistry.
 */
public interface Page {
}
