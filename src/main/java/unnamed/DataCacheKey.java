/*
 * Cache key built from a source key and a signature key: both feed the same digest, and equality
 * and hashing depend on both.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestKey {
  public final DigestKey sourceKey;
  public final DigestKey signature;

  public DataCacheKey(DigestKey sourceKey, DigestKey signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    // Source first, then signature; swapping the order would change every digest produced.
    this.sourceKey.updateDigest(messageDigest);
    this.signature.updateDigest(messageDigest);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey that = (DataCacheKey) o;
      return this.sourceKey.equals(that.sourceKey) && this.signature.equals(that.signature);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines the two hashes with the usual multiplier of 31, weighting the source key.
    return this.signature.hashCode() + (this.sourceKey.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
  }
}
