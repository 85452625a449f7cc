package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * Represents the parameters (the key size) of an AES/CMAC PRF.
 */
public final class AesCmacPrfParameters extends KeyParameters {
  /**
   * Always 16 or 32 when built through create.
   */
  public final int keySizeBytes;

  public AesCmacPrfParameters(int keySizeBytes) {
    this.keySizeBytes = keySizeBytes;
  }

  /**
   * Creates new AES/CMAC PRF parameters with key size 128 or 256 bit.
   *
   * @param keySizeBytes key size in bytes (16 or 32)
   * @return AES/CMAC PRF parameters
   * @throws InvalidAlgorithmParameterException if the key size is not 128/256 bits
   */
  public static AesCmacPrfParameters create(int keySizeBytes) {
    try {
      // Only 16 or 32 bytes are accepted. The message reports bits, e.g. 24 bytes reads "Invalid
      // key size 192".
      if (keySizeBytes != 16 && keySizeBytes != 32) {
        throw new InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
      }
      return new AesCmacPrfParameters(keySizeBytes);
    } catch (Throwable thrown) {
      // Lets the checked exception reach callers even though create declares no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean hasIdRequirement() {
    // False, so keys with these parameters carry no ID prefix requirement.
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesCmacPrfParameters)) {
      return false;
    }
    AesCmacPrfParameters that = (AesCmacPrfParameters) o;
    // Equality depends only on key size, which keeps hashCode consistent.
    return that.keySizeBytes == keySizeBytes;
  }

  @Override
  public int hashCode() {
    return Objects.hash(AesCmacPrfParameters.class, keySizeBytes);
  }

  @Override
  public String toString() {
    return "AesCmac PRF Parameters (" + keySizeBytes + "-byte key)";
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
