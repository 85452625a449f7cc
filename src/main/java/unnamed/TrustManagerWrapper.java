/*
 * Checks a server's certificate chain for a hostname against a platform X509 trust manager through
 * its extensions object. Wrappers compare and hash by the identity of the trust manager alone.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions extensions;

    public TrustManagerWrapper(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal when they hold the same trust manager instance; the extensions
        // object is ignored, which matches hashCode.
        return (obj instanceof TrustManagerWrapper) && ((TrustManagerWrapper) obj).trustManager == this.trustManager;
    }

    /**
     * Hands the chain as an array to X509TrustManagerExtensions with the auth type "RSA" and the
     * hostname, and returns the verified chain the platform builds. A CertificateException is
     * rethrown as SSLPeerUnverifiedException with the same message and cause, even though the
     * method declares no checked exceptions.
     */
    public final List verifyChain(String hostname, List chain) {
        X509Certificate[] certificates = (X509Certificate[]) ((Collection) chain).toArray(new X509Certificate[0]);
        try {
            List trustedChain = this.extensions.checkServerTrusted(certificates, "RSA", hostname);
            return trustedChain;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            throw sneakyThrow(exception);
        }
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast do nothing at run time, so the original exception is thrown
        // as is; the throw at the call site only ends control flow.
        throw (T) thrown;
    }
}
