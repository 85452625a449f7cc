/*
 * Success outcome whose equality, hash and text depend only on outputData, which is always
 * ImmutableData.EMPTY here. The mutable value field takes no part in them.
 */
package unnamed;

public final class SuccessResult extends ResultBase {
    public final ImmutableData outputData;
    /** The value the success carries (a fetched config's value map); unset, it is null. */
    public Object value;

    public SuccessResult() {
        this.outputData = ImmutableData.EMPTY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is needed, so subclasses never compare equal. Two successes
        // carrying different value objects still compare equal.
        if (obj == null || SuccessResult.class != obj.getClass()) {
            return false;
        }
        return this.outputData.equals(((SuccessResult) obj).outputData);
    }

    @Override
    public final int hashCode() {
        // The class-name hash is mixed in so this hash differs from that of the bare output data.
        return this.outputData.hashCode() + (SuccessResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + this.outputData + "}";
    }
}
