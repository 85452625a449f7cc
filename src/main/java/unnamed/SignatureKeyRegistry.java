/*
 * Holds Tink objects for RSA SSA PKCS1 signatures, all built once in the static initializer when
 * the class is first loaded. Two PrimitiveConstructors pair the private key class with
 * PublicKeySign and the public key class with PublicKeyVerify. Two legacy key managers accept
 * serialized keys under their type URLs and parse them with the matching proto parsers.
 * KEY_CREATOR forwards parameter-based key creation to Tink's global MutableKeyCreationRegistry.
 */
package unnamed;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.PrivateKeyManager;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;

public abstract class SignatureKeyRegistry {
    public static final PrimitiveConstructor PRIVATE_KEY_MANAGER;
    public static final PrivateKeyManager<PublicKeySign> PRIVATE_KEY_TEMPLATE_TYPE;
    public static final PrimitiveConstructor PUBLIC_KEY_MANAGER;
    public static final KeyManager<PublicKeyVerify> PUBLIC_KEY_TEMPLATE_TYPE;
    public static final KeyCreator<RsaSsaPkcs1Parameters> KEY_CREATOR;
    public static final int VERSION;

    static {
        Class cls = RsaSsaPkcs1PrivateKey.class;
        Class cls2 = PublicKeySign.class;
        DebugLog debugLog = new DebugLog(5);
        // The DebugLog instance is passed as the construction function that
        // PrimitiveConstructor.create pairs with the key class and the primitive class.
        PrimitiveConstructor keyManagerRegistry = PrimitiveConstructor.create(debugLog, cls, cls2);
        PRIVATE_KEY_MANAGER = keyManagerRegistry;
        Class cls3 = RsaSsaPkcs1PublicKey.class;
        Class cls4 = PublicKeyVerify.class;
        DebugLog debugLog2 = new DebugLog(6);
        PrimitiveConstructor keyManagerRegistry2 = PrimitiveConstructor.create(debugLog2, cls3, cls4);
        PUBLIC_KEY_MANAGER = keyManagerRegistry2;
        // Parses key data with the parser of the proto message of the same name, not the
        // RsaSsaPkcs1PrivateKey key class used above.
        PRIVATE_KEY_TEMPLATE_TYPE = LegacyKeyManagerImpl.createPrivateKeyManager("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey",
                PublicKeySign.class, com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.parser());
        // The public key manager also declares its key material as ASYMMETRIC_PUBLIC.
        PUBLIC_KEY_TEMPLATE_TYPE = LegacyKeyManagerImpl.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", PublicKeyVerify.class,
                KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC, com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey.parser());
        // Tink's registered RSA key creator (its own is not public).
        KEY_CREATOR = (params, idRequirement) -> MutableKeyCreationRegistry.globalInstance().createKey(params, idRequirement);
        VERSION = 2;
    }
}
