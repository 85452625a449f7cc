package unnamed;

/**
 * Immutable pair of an DraggableItem and whether it is enabled.
 */
public final class SourceOption {
   public final boolean enabled;
   public final DraggableItem source;

   public SourceOption(DraggableItem source, boolean enabled) {
      this.source = source;
      this.enabled = enabled;
   }
}
