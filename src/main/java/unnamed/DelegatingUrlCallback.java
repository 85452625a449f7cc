/*
 * Wraps a Cronet UrlRequest.Callback and passes each request event on to it unchanged. Cronet
 * declares onRedirectReceived, onResponseStarted and onReadCompleted as throwing Exception, but
 * these overrides declare nothing. Each of those three catches whatever the delegate throws and
 * hands it to rethrowUnchecked, which throws the same object again, so it reaches Cronet
 * unwrapped. onCanceled, onFailed and onSucceeded declare no checked exceptions and forward the
 * call directly.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class DelegatingUrlCallback extends UrlRequest.Callback {
    public final UrlRequest.Callback delegate;

    public DelegatingUrlCallback(UrlRequest.Callback callback) {
        this.delegate = callback;
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onCanceled(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        this.delegate.onCanceled(urlRequest, urlResponseInfo);
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onFailed(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        this.delegate.onFailed(urlRequest, urlResponseInfo, cronetException);
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onReadCompleted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, ByteBuffer byteBuffer) {
        try {
            this.delegate.onReadCompleted(urlRequest, urlResponseInfo, byteBuffer);
        } catch (Throwable th) {
            // rethrowUnchecked never returns; the throw only gives the compiler a statement that
            // ends the method.
            throw rethrowUnchecked(th);
        }
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onRedirectReceived(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, String str) {
        try {
            this.delegate.onRedirectReceived(urlRequest, urlResponseInfo, str);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onResponseStarted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        try {
            this.delegate.onResponseStarted(urlRequest, urlResponseInfo);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public final void onSucceeded(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        this.delegate.onSucceeded(urlRequest, urlResponseInfo);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T erases to Throwable, so this cast does no check at runtime. Callers infer T as
        // RuntimeException, which is why they need no throws clause.
        throw (T) th;
    }
}
