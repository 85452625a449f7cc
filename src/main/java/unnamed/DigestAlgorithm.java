/*
 * Five SHA digest variants, from SHA1 up to SHA512.
 */
package unnamed;

public enum DigestAlgorithm {
    SHA1, SHA224, SHA256, SHA384, SHA512
}
