package unnamed;

import java.util.Objects;

/**
 * X-AES-GCM parameters: the variant and the salt size.
 */
public final class XAesGcmParameters extends KeyParameters {

  public final PrefixKind variant;

  // Salt size in bytes, between 8 and 12.
  public final int saltSizeBytes;

  /**
   * No range check here; create validates the salt size.
   */
  public XAesGcmParameters(int saltSizeBytes, PrefixKind variant) {
    this.variant = variant;
    this.saltSizeBytes = saltSizeBytes;
  }

  public static XAesGcmParameters create(int saltSizeBytes, PrefixKind variant) {
    // Sizes outside 8..12, e.g. 7 or 13, are reported and give null instead of an instance.
    if (saltSizeBytes < 8 || saltSizeBytes > 12) {
        AppLogger.reportError("Salt size must be between 8 and 12 bytes");
        return null;
    }
    return new XAesGcmParameters(saltSizeBytes, variant);
  }

  @Override
  public final boolean hasIdRequirement() {
    // Every variant except NO_PREFIX_5 requires a key id.
    return variant != PrefixKind.NO_PREFIX_5;
  }

  /**
   * Two XAesGcmParameters objects are equal if their salt size and their variants
   * are equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof XAesGcmParameters)) {
      return false;
    }
    XAesGcmParameters that = (XAesGcmParameters) o;
    return that.variant == variant && that.saltSizeBytes == saltSizeBytes;
  }

  @Override
  public final int hashCode() {
    // The class is part of the hash, along with the two fields equals compares.
    return Objects.hash(XAesGcmParameters.class, variant, saltSizeBytes);
  }

  @Override
  public final String toString() {
    return "X-AES-GCM Parameters (variant: " + variant + "salt_size_bytes: " + saltSizeBytes + ")";
  }
}
