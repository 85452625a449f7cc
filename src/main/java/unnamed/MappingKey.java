/*
 * Groups two lists and a work UUID into one key whose equality and hash cover all three fields,
 * while its text form shows only the first list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Value key made of two lists and a UUID. Its text form joins the first list with " -> ".
 */
public final class MappingKey {
  public final ArrayImmutableList primaryKeys;

  public final ArrayImmutableList secondaryKeys;

  public final UUID workId;

  public MappingKey(
      ArrayImmutableList primaryKeys, ArrayImmutableList secondaryKeys, UUID workId) {
    this.primaryKeys = primaryKeys;
    this.secondaryKeys = secondaryKeys;
    this.workId = workId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappingKey) {
      MappingKey other = (MappingKey) o;
      if (primaryKeys.equals(other.primaryKeys)
          && secondaryKeys.equals(other.secondaryKeys)
          && workId.equals(other.workId)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes all three field hashes with the multiplier 1000003, keeping the hash consistent with
    // equals.
    int h = ((primaryKeys.hashCode() ^ 1000003) * 1000003 ^ secondaryKeys.hashCode()) * 1000003;
    return (workId.hashCode() ^ h) * 1000003;
  }

  @Override
  public final String toString() {
    return TextUtils.join(" -> ", primaryKeys);
  }
}
