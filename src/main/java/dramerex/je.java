package dramerex;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * An X.509 certificate that hands back the exact bytes it was decoded from, so its encoding
 * matches the signed data even where a re-encoding would differ. Everything else goes to the
 * decoded certificate.
 */
public final class je extends X509Certificate {
    public final X509Certificate certificate;
    public final byte[] encoded;

    public je(X509Certificate certificate, byte[] encoded) {
        this.certificate = certificate;
        this.encoded = encoded;
    }

    @Override
    public final byte[] getEncoded() throws CertificateEncodingException {
        return encoded;
    }

    @Override
    public final Set<String> getCriticalExtensionOIDs() {
        return certificate.getCriticalExtensionOIDs();
    }

    @Override
    public final byte[] getExtensionValue(String oid) {
        return certificate.getExtensionValue(oid);
    }

    @Override
    public final Set<String> getNonCriticalExtensionOIDs() {
        return certificate.getNonCriticalExtensionOIDs();
    }

    @Override
    public final boolean hasUnsupportedCriticalExtension() {
        return certificate.hasUnsupportedCriticalExtension();
    }

    @Override
    public final void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        certificate.checkValidity();
    }

    @Override
    public final void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        certificate.checkValidity(date);
    }

    @Override
    public final int getVersion() {
        return certificate.getVersion();
    }

    @Override
    public final BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }

    @Override
    public final Principal getIssuerDN() {
        return certificate.getIssuerDN();
    }

    @Override
    public final Principal getSubjectDN() {
        return certificate.getSubjectDN();
    }

    @Override
    public final Date getNotBefore() {
        return certificate.getNotBefore();
    }

    @Override
    public final Date getNotAfter() {
        return certificate.getNotAfter();
    }

    @Override
    public final byte[] getTBSCertificate() throws java.security.cert.CertificateEncodingException {
        return certificate.getTBSCertificate();
    }

    @Override
    public final byte[] getSignature() {
        return certificate.getSignature();
    }

    @Override
    public final String getSigAlgName() {
        return certificate.getSigAlgName();
    }

    @Override
    public final String getSigAlgOID() {
        return certificate.getSigAlgOID();
    }

    @Override
    public final byte[] getSigAlgParams() {
        return certificate.getSigAlgParams();
    }

    @Override
    public final boolean[] getIssuerUniqueID() {
        return certificate.getIssuerUniqueID();
    }

    @Override
    public final boolean[] getSubjectUniqueID() {
        return certificate.getSubjectUniqueID();
    }

    @Override
    public final boolean[] getKeyUsage() {
        return certificate.getKeyUsage();
    }

    @Override
    public final int getBasicConstraints() {
        return certificate.getBasicConstraints();
    }

    @Override
    public final void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        certificate.verify(key);
    }

    @Override
    public final void verify(PublicKey key, String sigProvider) throws CertificateException,
            NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        certificate.verify(key, sigProvider);
    }

    @Override
    public final String toString() {
        return certificate.toString();
    }

    @Override
    public final PublicKey getPublicKey() {
        return certificate.getPublicKey();
    }
}
