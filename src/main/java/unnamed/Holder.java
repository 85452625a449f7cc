/*
 * Wraps one StateSource, given at construction, in a final delegate field.
 */
package unnamed;

public final class Holder {
    public final StateSource delegate;

    public Holder(StateSource entityManager) {
        this.delegate = entityManager;
    }
}
