package unnamed;

import java.security.MessageDigest;

/**
 * A set of option values used as a cache key. Equality, hash and digest all depend only on the
 * values set here.
 */
public final class Options implements DigestKey {
  public final SimpleMap values = new SimpleMap(0);
  /** Set TRUE once an enabled page state was seen (MultiDelegate's accept3); no part of the key. */
  public Boolean state;

  /**
   * Returns the value for the given {@link ConfigOption}, or the default value for the option
   * if no value is currently set for the given option.
   */
  public final Object getValue(ConfigOption option) {
    // containsKey is checked so that an option explicitly set to null returns null, not its
    // default.
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Only options set explicitly feed the digest. Defaults that getValue falls back to never do,
    // and entries are hashed in map index order.
    for (int i = 0; i < values.size; i++) {
      ConfigOption option = (ConfigOption) values.keyAt(i);
      Object value = values.valueAt(i);
      KeyUpdater updater = option.encoder;
      // The key bytes are computed lazily and cached on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(DigestKey.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
