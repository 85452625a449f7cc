package unnamed;

public final class ResourceVersion {
   public static final ResourceVersion DEFAULT = new ResourceVersion(1, 0, 0, null, null);
   public final int version;
   public final int width;
   public final int rank;
   public final String title;
   public final String subtitle;

   /**
    * A version of 0 becomes 1. Negative width or rank are clamped to 0.
    */
   public ResourceVersion(int version, int width, int rank, String title, String subtitle) {
      if(version == 0) {
         version = 1;
      }

      this.version = version;
      this.title = title;
      this.width = Math.max(0, width);
      this.subtitle = subtitle;
      this.rank = Math.max(0, rank);
   }
}
