/*
 * Immutable pair of a snapshot blob and its CellSpan result, with value-style equals, hashCode and
 * toString.
 */
package unnamed;

public final class SnapshotBlobAndResult {
    public final SnapshotBlob snapshotBlob;
    public final CellSpan snapshotResult;

    public SnapshotBlobAndResult(SnapshotBlob snapshotBlob, CellSpan snapshotResult) {
        this.snapshotBlob = snapshotBlob;
        this.snapshotResult = snapshotResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof SnapshotBlobAndResult) {
                SnapshotBlobAndResult other = (SnapshotBlobAndResult) obj;
                SnapshotBlob blob = this.snapshotBlob;
                if (blob == null) {
                    // Both fields are compared by reference, not with equals, so two pairs holding
                    // equal but distinct objects are unequal; the blob may be null, and two null
                    // blobs match.
                    if (other.snapshotBlob == null && this.snapshotResult == other.snapshotResult) {
                        return true;
                    }
                } else if (blob == other.snapshotBlob && this.snapshotResult == other.snapshotResult) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int blobHash;
        if (this.snapshotBlob == null) {
            blobHash = 0;
        } else {
            blobHash = this.snapshotBlob.hashCode();
        }

        // Mixes the blob hash (0 for a null blob) with the multiplier 1000003 and the result hash;
        // snapshotResult must be non-null here and in toString, which call its methods directly.
        return (blobHash ^ 1000003) * 1000003 ^ this.snapshotResult.hashCode();
    }

    @Override
    public final String toString() {
        String blob = String.valueOf(this.snapshotBlob);
        String result = this.snapshotResult.toString();
        int blobLength = blob.length();
        int resultLength = result.length();
        // The extra 52 is the combined length of the two fixed labels (35 + 17), and the final 1
        // is for the closing brace.
        StringBuilder builder = new StringBuilder(blobLength + 52 + resultLength + 1);
        ConcatHelpers.appendFour(builder, "SnapshotBlobAndResult{snapshotBlob=", blob, ", snapshotResult=", result);
        builder.append("}");
        return builder.toString();
    }
}
