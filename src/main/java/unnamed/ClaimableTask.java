/*
 * A pending result that a caller can claim only while it is unset, completing it with the null
 * marker.
 */
package unnamed;

public final class ClaimableTask extends PendingResultBase {
    public final boolean tryClaim(Object expected) {
        if (PendingResultBase.valueUpdater.compareAndSetValue(this, null, PendingResultBase.NULL_VALUE)) {
            PendingResultBase.complete(this);
            return true;
        }
        return false;
    }

}
