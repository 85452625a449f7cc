/*
 * A failure result that always carries the empty DataBundle, with value equality based on the
 * exact class and that bundle.
 */
package unnamed;

public final class FailureResult extends ResultBase {
    public final DataBundle outputData;

    public FailureResult() {
        this.outputData = DataBundle.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching on getClass, not instanceof, means a subclass instance never equals a
        // FailureResult.
        if (o == null || FailureResult.class != o.getClass()) {
            return false;
        }
        FailureResult that = (FailureResult) o;
        return this.outputData.equals(that.outputData);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the class name's hash times 31 with the bundle's hash, so equal results
        // hash alike, as equals requires.
        return (FailureResult.class.getName().hashCode() * 31) + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
