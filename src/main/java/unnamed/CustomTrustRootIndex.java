/*
 * Finds the trusted root certificate for a given certificate by reflectively calling a lookup
 * method on an X509TrustManager. The trust manager and the method are supplied together at
 * construction, and the pair also defines equality, hashing and the string form.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements ku5 {
    public final Method findByIssuerAndSignatureMethod;
    public final X509TrustManager trustManager;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.trustManager = trustManager;
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
    }

    /**
     * Calls the stored method on the trust manager with cert as its only argument and returns the
     * TrustAnchor's trusted certificate. An IllegalAccessException is reported through
     * ErrorReporter3, and an InvocationTargetException is dropped; both end in null.
     */
    @Override
    public final X509Certificate a(X509Certificate cert) {
        try {
            Object output = findByIssuerAndSignatureMethod.invoke(trustManager, cert);
            return ((TrustAnchor) output).getTrustedCert();
        } catch (IllegalAccessException e) {
            ErrorReporter3.report("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomTrustRootIndex)) {
            return false;
        }
        CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex) other;
        // Two indexes are equal only when both the trust manager and the method match, the same
        // fields that hashCode combines.
        return trustManager.equals(customTrustRootIndex.trustManager) && findByIssuerAndSignatureMethod.equals(customTrustRootIndex.findByIssuerAndSignatureMethod);
    }

    @Override
    public final int hashCode() {
        // Equal instances get equal hashes because the two field hashes are combined as
        // trustManager times 31 plus method.
        return (trustManager.hashCode() * 31) + findByIssuerAndSignatureMethod.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + trustManager + ", findByIssuerAndSignatureMethod=" + findByIssuerAndSignatureMethod + ")";
    }
}
