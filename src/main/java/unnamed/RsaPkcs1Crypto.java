/*
 * Builds an RSA PKCS#1 v1.5 signature verifier for a ResultEntry. createVerifier first tries a
 * Conscrypt-backed ConscryptRsaVerifier. When no Conscrypt provider is available, it builds a
 * public key through a JCA KeyFactory from the entry's modulus and the header's exponent, and
 * returns an RsaPkcs1Verifier. The static HASH_MAP links DigestAlgorithm and HashParams values for
 * SHA-256, SHA-384 and SHA-512.
 */
package unnamed;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Objects;

public abstract class RsaPkcs1Crypto implements DigestParamsProvider {

    public static final byte[] EMPTY_BYTES;
    public static final byte[] ZERO_BYTE;
    /**
     * Maps the header's hash type back to its DigestAlgorithm. Only three entries are registered
     * in the static block.
     */
    public static final DynamicHolder HASH_MAP;

    public static DigestParamsProvider createVerifier(ResultEntry resultEntry) throws GeneralSecurityException {
        try {
            int level = PlatformInfo.level;
            Provider providerP;
            // On Android, Conscrypt is used only above API level 21; on other JVMs it is always
            // tried.
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                boolean isAndroid = Objects.equals(System.getProperty("java.vendor"), "The Android Project");
                providerP = null;
                if ((!isAndroid ? null : Integer.valueOf(Build.VERSION.SDK_INT)).intValue() > 21) {
                    providerP = ContextUtilsKt.getConscryptProvider();
                }
            } else {
                providerP = ContextUtilsKt.getConscryptProvider();
            }
            // Thrown so the catch block below builds the plain JCA verifier instead.
            if (providerP == null) {
                throw new NoSuchProviderException("RSA-PKCS1.5 using Conscrypt is not supported.");
            }
            return ConscryptRsaVerifier.create(
                    resultEntry, providerP);
        } catch (NoSuchProviderException unused) {
            KeyFactory keyFactory =
                    (KeyFactory)
                            JcaRegistry.keyFactory.source
                                    .getInstance("RSA");
            RsaParameters header = resultEntry.header;
            RSAPublicKey pub =
                    (RSAPublicKey)
                            keyFactory.generatePublic(
                                    new RSAPublicKeySpec(resultEntry.number, header.publicExponent));
            // The last argument is a single 0 byte for the APPEND_ZERO variant and empty
            // otherwise; the owner's prefix is passed through unchanged.
            return new RsaPkcs1Verifier(
                    pub,
                    (DigestAlgorithm)
                            HASH_MAP.toEnum(
                                    header.hashType),
                    resultEntry.owner.getPrefix(),
                    header.variant.equals(SignatureVariant.APPEND_ZERO)
                            ? ZERO_BYTE
                            : EMPTY_BYTES);
        }
    }

    static {
        // Fixed arrays shared by every verifier built here.
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        ZERO_BYTE = new byte[]{0};
        DynamicHolderBuilder dynamicHolderBuilderG =
                DynamicHolder.builder();
        dynamicHolderBuilderG.put(
                DigestAlgorithm.SHA256, HashParams.SHA256);
        dynamicHolderBuilderG.put(
                DigestAlgorithm.SHA384, HashParams.SHA384);
        dynamicHolderBuilderG.put(
                DigestAlgorithm.SHA512, HashParams.SHA512);
        HASH_MAP = dynamicHolderBuilderG.build();
    }
}
