package unnamed;

/**
 * Supplies a {@link Unit} result.
 */
public interface ResultProvider {
    Unit getResult();
}
