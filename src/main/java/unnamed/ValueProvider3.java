package unnamed;

/** Provides a {@link Resource}. */
public interface ValueProvider3 {
  /**
   * Whether each call returns a new or a shared Resource is up to the implementation.
   */
  Resource provideValue();
}
