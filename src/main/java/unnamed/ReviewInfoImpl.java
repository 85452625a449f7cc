/*
 * Value object that pairs a pending intent with a no-op flag, and both fields take part in
 * equality, hashing and the string form.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        // A null intent is logged and rejected, so every instance that is built holds a non-null
        // pendingIntent.
        if (pendingIntent == null) {
            ErrorReporter5.logError("Null pendingIntent");
            throw null;
        } else {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof ReviewInfoBase) {
                ReviewInfoImpl info = (ReviewInfoImpl)(ReviewInfoBase)other;
                PendingIntent otherIntent = info.pendingIntent;
                if (this.pendingIntent.equals(otherIntent)) {
                    if (this.isNoOp == info.isNoOp) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes with 1000003: the intent's hash is XORed with 1000003 and multiplied by 1000003,
        // then XORed with 1231 for true or 1237 for false, the same constants Boolean.hashCode
        // uses, so equal objects hash equally.
        int hash = this.pendingIntent.hashCode() ^ 1000003;
        return (true != this.isNoOp ? 1237 : 1231) ^ hash * 1000003;
    }

    @Override
    public final String toString() {
        return ConcatHelpers.newBuilder("ReviewInfo{pendingIntent=", this.pendingIntent.toString(), ", isNoOp=").append(this.isNoOp).append("}").toString();
    }
}
