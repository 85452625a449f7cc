package unnamed;

/** Specifies where Cronet is imported from. */
public enum CronetSource {
  /** Cronet source is unspecified. */
  CRONET_SOURCE_UNSPECIFIED,
  /** Cronet is statically linked. */
  CRONET_SOURCE_STATICALLY_LINKED,
  /** Cronet is loaded from Play Services. */
  CRONET_SOURCE_PLAY_SERVICES,
  /** Cronet fallback is used. */
  CRONET_SOURCE_FALLBACK,
  /** Platform Cronet is used. */
  CRONET_SOURCE_PLATFORM,
  /** Faked Cronet is used. */
  CRONET_SOURCE_FAKE,
}
