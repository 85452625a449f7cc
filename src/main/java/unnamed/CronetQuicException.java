/*
 * Presents a platform android.net.http.QuicException as an org.chromium.net QuicException. The
 * original is kept as the cause and inside a PlatformQuicError delegate. The error code and retry
 * flag come from it, and the other getters return constants.
 */
package unnamed;

import org.chromium.net.QuicException;

public final class CronetQuicException extends QuicException {
    public final PlatformQuicError delegate;

    public CronetQuicException(android.net.http.QuicException quicException) {
        super(quicException.getMessage(), quicException);
        this.delegate = new PlatformQuicError(quicException, true);
    }

    /**
     * Always 0, whatever the wrapped exception holds.
     */
    public final int getConnectionCloseSource() {
        return 0;
    }

    public final int getCronetInternalErrorCode() {
        this.delegate.getClass();
        return -1;
    }

    public final int getErrorCode() {
        return this.delegate.exception.getErrorCode();
    }

    public final int getQuicDetailedErrorCode() {
        return 0;
    }

    public final boolean immediatelyRetryable() {
        return this.delegate.exception.isImmediatelyRetryable();
    }
}
