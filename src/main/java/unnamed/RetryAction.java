/*
 * Action with no state; equality and hash depend only on the class, so every instance is
 * interchangeable.
 */
package unnamed;

/**
 * Stateless retry action; all instances are equal.
 */
public final class RetryAction extends Action {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so no other Action type is equal.
        return obj != null && RetryAction.class == obj.getClass();
    }

    @Override
    public int hashCode() {
        return RetryAction.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
