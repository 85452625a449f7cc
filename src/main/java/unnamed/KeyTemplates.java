/*
 * Builds twelve Tink signature parameter sets once, at class initialisation, each in its own try
 * block inside the labelled block, and publishes them as static finals. Seven are ECDSA sets,
 * three RSA-SSA-PKCS1 and two RSA-SSA-PSS. Callers read the fields directly; a field is null if
 * its build, or any earlier one, failed.
 */
package unnamed;

import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPssParameters;

/**
 * A static class to access predefined signature key parameter sets (Tink's, as its
 * PredefinedSignatureParameters holds them).
 */
public abstract class KeyTemplates {

  /**
   * ECDSA on NIST P-256 with SHA-256, DER-encoded signatures, TINK variant (signatures carry
   * Tink's key-id output prefix).
   */
  public static final EcdsaParameters AES_CTR_HMAC_128_TEMPLATE;

  /**
   * ECDSA on NIST P-384 with SHA-512, DER encoding, TINK variant.
   */
  public static final EcdsaParameters AES_CTR_HMAC_256_TEMPLATE;

  /**
   * ECDSA on NIST P-521 with SHA-512, DER encoding, TINK variant.
   */
  public static final EcdsaParameters AES_GCM_256_TEMPLATE;

  /**
   * ECDSA on NIST P-256 with SHA-256, IEEE P1363 (fixed-length r||s) encoding, TINK variant.
   */
  public static final EcdsaParameters AES_GCM_128_TEMPLATE;

  /**
   * ECDSA on NIST P-384 with SHA-512, IEEE P1363 encoding, TINK variant.
   */
  public static final EcdsaParameters AES_SIV_TEMPLATE;

  /**
   * ECDSA on NIST P-256 with SHA-256, IEEE P1363 encoding, NO_PREFIX variant, so signatures have
   * no Tink output prefix.
   */
  public static final EcdsaParameters AES_EAX_TEMPLATE;

  /**
   * ECDSA on NIST P-521 with SHA-512, IEEE P1363 encoding, TINK variant.
   */
  public static final EcdsaParameters CHACHA_POLY_TEMPLATE;

  /**
   * RSA-SSA-PKCS1 with SHA-256, 3072-bit modulus, public exponent F4 (65537), TINK variant.
   */
  public static final RsaSsaPkcs1Parameters RSA_3072_PARAMS;

  /**
   * Same RSA-SSA-PKCS1 settings as the previous field but with the NO_PREFIX variant.
   */
  public static final RsaSsaPkcs1Parameters RSA_3072_F4_PARAMS;

  /**
   * RSA-SSA-PKCS1 with SHA-512, 4096-bit modulus, exponent F4, TINK variant.
   */
  public static final RsaSsaPkcs1Parameters RSA_4096_PARAMS;

  /**
   * RSA-SSA-PSS with SHA-256 for both signature and MGF1, 32-byte salt, 3072-bit modulus, exponent
   * F4, TINK variant.
   */
  public static final RsaSsaPssParameters HKDF_SHA256_PARAMS;

  /**
   * RSA-SSA-PSS with SHA-512 for signature and MGF1, 64-byte salt, 4096-bit modulus, exponent F4,
   * TINK variant.
   */
  public static final RsaSsaPssParameters HKDF_SHA512_PARAMS;

  static {
    // The static finals can be assigned only once, so values are built into locals that start null
    // and copied out after the block; whatever was not built stays null.
    EcdsaParameters aesCtrHmac128 = null;
    EcdsaParameters aesCtrHmac256 = null;
    EcdsaParameters aesGcm256 = null;
    EcdsaParameters aesGcm128 = null;
    EcdsaParameters aesSiv = null;
    EcdsaParameters aesEax = null;
    EcdsaParameters chachaPoly = null;
    RsaSsaPkcs1Parameters rsa3072 = null;
    RsaSsaPkcs1Parameters rsa3072F4 = null;
    RsaSsaPkcs1Parameters rsa4096 = null;
    RsaSsaPssParameters hkdfSha256 = null;
    RsaSsaPssParameters hkdfSha512 = null;
    // A failed build is reported and leaves it and every later parameter set unset.
    build:
    {
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setHashType(EcdsaParameters.HashType.SHA256);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P256);
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.DER);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        aesCtrHmac128 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setHashType(EcdsaParameters.HashType.SHA512);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P384);
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.DER);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        aesCtrHmac256 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setHashType(EcdsaParameters.HashType.SHA512);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P521);
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.DER);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        aesGcm256 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.IEEE_P1363);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P256);
        builder.setHashType(EcdsaParameters.HashType.SHA256);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        aesGcm128 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.IEEE_P1363);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P384);
        builder.setHashType(EcdsaParameters.HashType.SHA512);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        aesSiv = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.IEEE_P1363);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P256);
        builder.setHashType(EcdsaParameters.HashType.SHA256);
        builder.setVariant(EcdsaParameters.Variant.NO_PREFIX);
        aesEax = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        EcdsaParameters.Builder builder = EcdsaParameters.builder();
        builder.setHashType(EcdsaParameters.HashType.SHA512);
        builder.setCurveType(EcdsaParameters.CurveType.NIST_P521);
        builder.setSignatureEncoding(EcdsaParameters.SignatureEncoding.IEEE_P1363);
        builder.setVariant(EcdsaParameters.Variant.TINK);
        chachaPoly = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.builder();
        builder.setHashType(RsaSsaPkcs1Parameters.HashType.SHA256);
        builder.setModulusSizeBits(3072);
        builder.setPublicExponent(RsaSsaPkcs1Parameters.F4);
        builder.setVariant(RsaSsaPkcs1Parameters.Variant.TINK);
        rsa3072 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.builder();
        builder.setHashType(RsaSsaPkcs1Parameters.HashType.SHA256);
        builder.setModulusSizeBits(3072);
        builder.setPublicExponent(RsaSsaPkcs1Parameters.F4);
        builder.setVariant(RsaSsaPkcs1Parameters.Variant.NO_PREFIX);
        rsa3072F4 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.builder();
        builder.setHashType(RsaSsaPkcs1Parameters.HashType.SHA512);
        builder.setModulusSizeBits(4096);
        builder.setPublicExponent(RsaSsaPkcs1Parameters.F4);
        builder.setVariant(RsaSsaPkcs1Parameters.Variant.TINK);
        rsa4096 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        RsaSsaPssParameters.Builder builder = RsaSsaPssParameters.builder();
        // setSigHashType returns the builder, which allows the MGF1 hash to be chained in the same
        // statement.
        builder.setSigHashType(RsaSsaPssParameters.HashType.SHA256).setMgf1HashType(RsaSsaPssParameters.HashType.SHA256);
        // The salt length matches the hash output size: 32 bytes for SHA-256 here, 64 bytes for
        // SHA-512 below.
        builder.setSaltLengthBytes(32);
        builder.setModulusSizeBits(3072);
        builder.setPublicExponent(RsaSsaPssParameters.F4);
        builder.setVariant(RsaSsaPssParameters.Variant.TINK);
        hkdfSha256 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
      try {
        RsaSsaPssParameters.Builder builder = RsaSsaPssParameters.builder();
        builder.setSigHashType(RsaSsaPssParameters.HashType.SHA512).setMgf1HashType(RsaSsaPssParameters.HashType.SHA512);
        builder.setSaltLengthBytes(64);
        builder.setModulusSizeBits(4096);
        builder.setPublicExponent(RsaSsaPssParameters.F4);
        builder.setVariant(RsaSsaPssParameters.Variant.TINK);
        hkdfSha512 = builder.build();
      } catch (Exception e) {
        ErrorReporter3.report(e);
        break build;
      }
    }
    // These assignments run whether the block finished or was left early by break build.
    AES_CTR_HMAC_128_TEMPLATE = aesCtrHmac128;
    AES_CTR_HMAC_256_TEMPLATE = aesCtrHmac256;
    AES_GCM_256_TEMPLATE = aesGcm256;
    AES_GCM_128_TEMPLATE = aesGcm128;
    AES_SIV_TEMPLATE = aesSiv;
    AES_EAX_TEMPLATE = aesEax;
    CHACHA_POLY_TEMPLATE = chachaPoly;
    RSA_3072_PARAMS = rsa3072;
    RSA_3072_F4_PARAMS = rsa3072F4;
    RSA_4096_PARAMS = rsa4096;
    HKDF_SHA256_PARAMS = hkdfSha256;
    HKDF_SHA512_PARAMS = hkdfSha512;
  }
}
