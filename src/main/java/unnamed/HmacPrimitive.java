/*
 * Holds a MAC operation together with its tag size, the nonce bytes and a suffix. It is built from
 * one of two key types or from a MAC that already exists. The key-based constructors copy the
 * key's prefix into nonce and use a single zero byte as suffix only for the LEGACY variant,
 * otherwise an empty one. The third constructor uses empty nonce and suffix and rejects tags
 * shorter than 10 bytes.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class HmacPrimitive implements Primitive {
    public static final byte[] ZERO_BYTES = new byte[] {0};
    public final CipherOperation mac;
    public final int tagSize;
    public final byte[] nonce;
    public final byte[] suffix;

    public HmacPrimitive(ComponentRegistryFactory key) {
        // The algorithm name is HMAC followed by the params' hash name, so SHA256 gives
        // HMACSHA256.
        String algorithmName = "HMAC" + key.params.hashName;
        TaggedHolder2 hmac = new TaggedHolder2(algorithmName, new SecretKeySpec(((BytesHolder) key.keyMaterial.value).toByteArray(), "HMAC"));
        mac = hmac;
        HmacParams params = key.params;
        tagSize = params.tagSize;
        nonce = key.prefix.toByteArray();
        if (params.variant.equals(HmacVariant.LEGACY)) {
            // copyOf gives each instance its own one-byte array holding zero, separate from the
            // shared ZERO_BYTES.
            suffix = Arrays.copyOf(ZERO_BYTES, 1);
        } else {
            suffix = new byte[0];
        }
    }

    public HmacPrimitive(RequestBuilderResult hmacKey) {
        byte[] keyValue = KeyHelper.extract(hmacKey.params.keyBytes);
        ByteHelper keyBytes = ByteHelper.wrap(keyValue, hmacKey.salt);
        CipherOperation mac = ColorStateListLoader.createMac(keyBytes);
        this.mac = mac;

        HmacParams2 params = hmacKey.params;
        tagSize = params.tagSize;
        nonce = hmacKey.nonce.toByteArray();

        if (params.outputPrefix.equals(TagLogger.LEGACY)) {
            suffix = Arrays.copyOf(ZERO_BYTES, 1);
        } else {
            suffix = new byte[0];
        }
    }

    public HmacPrimitive(TaggedHolder2 mac, int tagSize) throws InvalidAlgorithmParameterException {

        this.mac = mac;
        this.tagSize = tagSize;

        nonce = new byte[0];
        suffix = new byte[0];
        // The fields are already assigned, but the exception means the caller never gets the
        // instance.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // A trial doFinal2 with the tag size over empty input runs once here, and any exception it
        // throws propagates to the caller.
        mac.doFinal2(tagSize, new byte[0]);
    }
}
