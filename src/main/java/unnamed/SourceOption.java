package unnamed;

/**
 * Immutable pair of an OptionSource and whether it is enabled.
 */
public final class SourceOption {
   public final boolean enabled;
   public final OptionSource source;

   public SourceOption(OptionSource source, boolean enabled) {
      this.source = source;
      this.enabled = enabled;
   }
}
