package unnamed;

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus;

/**
 * Holds only static factories.
 */
public abstract class AdapterStatusFactory {

  /** Creates an instance of {@link dramerex.y8}. */
  public static dramerex.y8 create(
      AdapterStatus.InitializationState state,
      String description,
      int latency) {
    return new dramerex.y8(state, description, latency);
  }

  /**
   * Creates an instance of {@link dramerex.y8} with defaults for the fields flagged in the
   * mask: bit 1 uses {@code NOT_STARTED} as state, bit 2 an empty description. The latency is
   * always 0.
   */
  public static dramerex.y8 createWithDefaults(
      AdapterStatus.InitializationState state,
      String description,
      int defaultsMask) {
    // Mask 3 gives NOT_STARTED with an empty description. Mask 0 passes both arguments through
    // unchanged.
    return create(
        (defaultsMask & 1) != 0 ? AdapterStatus.InitializationState.NOT_STARTED : state,
        (defaultsMask & 2) != 0 ? "" : description,
        0);
  }
}
