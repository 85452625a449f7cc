package unnamed;

/** A saved state of the retro list (Renderer.snapshotState): view state, favorite index, scroll offset, category and selected key. */
public final class ResourceVersion {
   public static final ResourceVersion DEFAULT = new ResourceVersion(1, 0, 0, null, null);
   public final int viewState;
   public final int favoriteIndex;
   public final int scrollOffset;
   public final String categoryId;
   public final String selectedKey;

   /**
    * A view state of 0 becomes 1. Negative favorite index or scroll offset are clamped to 0.
    */
   public ResourceVersion(int viewState, int favoriteIndex, int scrollOffset, String categoryId, String selectedKey) {
      if(viewState == 0) {
         viewState = 1;
      }

      this.viewState = viewState;
      this.categoryId = categoryId;
      this.favoriteIndex = Math.max(0, favoriteIndex);
      this.selectedKey = selectedKey;
      this.scrollOffset = Math.max(0, scrollOffset);
   }
}
