/*
 * Adapts a platform android.net.http.QuicException to Cronet's org.chromium.net.QuicException. The
 * error code and retryability come from the platform exception held inside a
 * ChromiumNetworkException. The internal error code is fixed at -1, and the detailed QUIC code and
 * close source are fixed at 0.
 */
package unnamed;

import org.chromium.net.QuicException;

public final class QuicExceptionWrapper extends QuicException {
    public final ChromiumNetworkException quicError;

    public QuicExceptionWrapper(android.net.http.QuicException quicException) {
        super(quicException.getMessage(), quicException);
        this.quicError = new ChromiumNetworkException(quicException, true);
    }

    @Override
    public final int getCronetInternalErrorCode() {
        return -1;
    }

    @Override
    public final int getErrorCode() {
        // Reads through the wrapper's platformException on each call; no value is cached here.
        return this.quicError.platformException.getErrorCode();
    }

    @Override
    public final int getQuicDetailedErrorCode() {
        return 0;
    }

    @Override
    public final int getConnectionCloseSource() {
        return 0;
    }

    @Override
    public final boolean immediatelyRetryable() {
        return this.quicError.platformException.isImmediatelyRetryable();
    }
}
