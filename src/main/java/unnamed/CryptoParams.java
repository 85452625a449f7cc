package unnamed;

import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPssParameters;

/**
 * A second copy of KeyTemplates' predefined signature parameters, in the same order: seven ECDSA
 * sets, three RSA-SSA-PKCS1 sets, two RSA-SSA-PSS sets; the same objects (one copy is built). Any
 * field can be null if building threw there.
 */
public abstract class CryptoParams {
    public static final EcdsaParameters firstKeyTemplate = KeyTemplates.AES_CTR_HMAC_128_TEMPLATE;
    public static final EcdsaParameters secondKeyTemplate = KeyTemplates.AES_CTR_HMAC_256_TEMPLATE;
    public static final EcdsaParameters thirdKeyTemplate = KeyTemplates.AES_GCM_256_TEMPLATE;
    public static final EcdsaParameters fourthKeyTemplate = KeyTemplates.AES_GCM_128_TEMPLATE;
    public static final EcdsaParameters fifthKeyTemplate = KeyTemplates.AES_SIV_TEMPLATE;
    public static final EcdsaParameters sixthKeyTemplate = KeyTemplates.AES_EAX_TEMPLATE;
    public static final EcdsaParameters seventhKeyTemplate = KeyTemplates.CHACHA_POLY_TEMPLATE;
    public static final RsaSsaPkcs1Parameters firstEcParams = KeyTemplates.RSA_3072_PARAMS;
    public static final RsaSsaPkcs1Parameters secondEcParams = KeyTemplates.RSA_3072_F4_PARAMS;
    public static final RsaSsaPkcs1Parameters thirdEcParams = KeyTemplates.RSA_4096_PARAMS;
    public static final RsaSsaPssParameters firstSpecParams = KeyTemplates.HKDF_SHA256_PARAMS;
    public static final RsaSsaPssParameters secondSpecParams = KeyTemplates.HKDF_SHA512_PARAMS;
}
