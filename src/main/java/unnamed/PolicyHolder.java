/*
 * Immutable pair of a timeout in milliseconds and a Policy; the constructor's first argument
 * becomes timeoutMillis.
 */
package unnamed;

public final class PolicyHolder {
    public final long timeoutMillis;
    public final Policy policy;

    public PolicyHolder(long retryNumber, Policy data) {
        this.timeoutMillis = retryNumber;
        this.policy = data;
    }
}
