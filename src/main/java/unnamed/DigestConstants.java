/*
 * Builds, once at class load, an immutable table mapping the SHA-256, SHA-384 and SHA-512
 * algorithms to their DigestOids values. It also keeps two shared byte arrays: an empty one and a
 * one-byte one.
 */
package unnamed;

public abstract class DigestConstants implements DigestParamsProvider {

    public static final DynamicHolder algorithmOids;

    public static final byte[] emptyBytes;
    public static final byte[] zeroByte;

    static {
        DynamicHolderBuilder builder = DynamicHolder.builder();
        builder.put(DigestAlgorithm.SHA256, DigestOids.sha256);
        builder.put(DigestAlgorithm.SHA384, DigestOids.sha384);
        builder.put(DigestAlgorithm.SHA512, DigestOids.sha512);
        algorithmOids = builder.build();
        emptyBytes = new byte[0];
        // The single byte is zero by Java's array default.
        zeroByte = new byte[1];
    }
}
