package unnamed;

/**
 * A static class to access predefined key parameter sets.
 */
public abstract class KeyTemplates {

  public static final EcSignatureParams AES_CTR_HMAC_128_TEMPLATE;

  public static final EcSignatureParams AES_CTR_HMAC_256_TEMPLATE;

  public static final EcSignatureParams AES_GCM_256_TEMPLATE;

  public static final EcSignatureParams AES_GCM_128_TEMPLATE;

  public static final EcSignatureParams AES_SIV_TEMPLATE;

  public static final EcSignatureParams AES_EAX_TEMPLATE;

  public static final EcSignatureParams CHACHA_POLY_TEMPLATE;

  public static final RsaPkcs1Params RSA_3072_PARAMS;

  public static final RsaPkcs1Params RSA_3072_F4_PARAMS;

  public static final RsaPkcs1Params RSA_4096_PARAMS;

  public static final RsaPssParams HKDF_SHA256_PARAMS;

  public static final RsaPssParams HKDF_SHA512_PARAMS;

  static {
    EcSignatureParams aesCtrHmac128 = null;
    EcSignatureParams aesCtrHmac256 = null;
    EcSignatureParams aesGcm256 = null;
    EcSignatureParams aesGcm128 = null;
    EcSignatureParams aesSiv = null;
    EcSignatureParams aesEax = null;
    EcSignatureParams chachaPoly = null;
    RsaPkcs1Params rsa3072 = null;
    RsaPkcs1Params rsa3072F4 = null;
    RsaPkcs1Params rsa4096 = null;
    RsaPssParams hkdfSha256 = null;
    RsaPssParams hkdfSha512 = null;
    // A failed build is reported and leaves it and every later parameter set unset.
    build:
    {
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.hashType = DigestType.SHA256;
        builder.curve = CurveType.NIST_P256;
        builder.encoding = SigEncoding.DER;
        builder.variant = OutputPrefixType2.TINK;
        aesCtrHmac128 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.hashType = DigestType.SHA512;
        builder.curve = CurveType.NIST_P384;
        builder.encoding = SigEncoding.DER;
        builder.variant = OutputPrefixType2.TINK;
        aesCtrHmac256 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.hashType = DigestType.SHA512;
        builder.curve = CurveType.NIST_P521;
        builder.encoding = SigEncoding.DER;
        builder.variant = OutputPrefixType2.TINK;
        aesGcm256 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.encoding = SigEncoding.IEEE_P1363;
        builder.curve = CurveType.NIST_P256;
        builder.hashType = DigestType.SHA256;
        builder.variant = OutputPrefixType2.TINK;
        aesGcm128 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.encoding = SigEncoding.IEEE_P1363;
        builder.curve = CurveType.NIST_P384;
        builder.hashType = DigestType.SHA512;
        builder.variant = OutputPrefixType2.TINK;
        aesSiv = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.encoding = SigEncoding.IEEE_P1363;
        builder.curve = CurveType.NIST_P256;
        builder.hashType = DigestType.SHA256;
        builder.variant = OutputPrefixType2.NO_PREFIX;
        aesEax = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        TaggedHolder builder = EcSignatureParams.builder();
        builder.hashType = DigestType.SHA512;
        builder.curve = CurveType.NIST_P521;
        builder.encoding = SigEncoding.IEEE_P1363;
        builder.variant = OutputPrefixType2.TINK;
        chachaPoly = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        RsaPkcs1ParamsBuilder builder = RsaPkcs1Params.builder();
        builder.hashType = RsaHash.SHA256;
        builder.modulusSizeBits = 3072;
        builder.publicExponent = RsaPkcs1Params.DEFAULT_PUBLIC_EXPONENT;
        builder.variant = RsaVariant.WITH_PREFIX;
        rsa3072 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        RsaPkcs1ParamsBuilder builder = RsaPkcs1Params.builder();
        builder.hashType = RsaHash.SHA256;
        builder.modulusSizeBits = 3072;
        builder.publicExponent = RsaPkcs1Params.DEFAULT_PUBLIC_EXPONENT;
        builder.variant = RsaVariant.NO_PREFIX;
        rsa3072F4 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        RsaPkcs1ParamsBuilder builder = RsaPkcs1Params.builder();
        builder.hashType = RsaHash.SHA512;
        builder.modulusSizeBits = 4096;
        builder.publicExponent = RsaPkcs1Params.DEFAULT_PUBLIC_EXPONENT;
        builder.variant = RsaVariant.WITH_PREFIX;
        rsa4096 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        RsaPssParamsBuilder builder = RsaPssParams.builder();
        builder.mgf1HashType = builder.sigHashType = HashAlgorithm.SHA256;
        builder.setSaltLength(32);
        builder.modulusSizeBits = 3072;
        builder.publicExponent = RsaPssParams.DEFAULT_PUBLIC_EXPONENT;
        builder.variant = OutputPrefixType2.TINK;
        hkdfSha256 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
      try {
        RsaPssParamsBuilder builder = RsaPssParams.builder();
        builder.mgf1HashType = builder.sigHashType = HashAlgorithm.SHA512;
        builder.setSaltLength(64);
        builder.modulusSizeBits = 4096;
        builder.publicExponent = RsaPssParams.DEFAULT_PUBLIC_EXPONENT;
        builder.variant = OutputPrefixType2.TINK;
        hkdfSha512 = builder.build();
      } catch (Exception e) {
        ParamErrors.handle(e);
        break build;
      }
    }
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
