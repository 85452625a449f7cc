package unnamed;

import java.util.ArrayList;
import java.util.List;

class ManifestInfo {
   @ul4("catalogVersion")
   long catalogVersion;
   @ul4("manifestUrl")
   String manifestUrl;
   @ul4("assetBaseUrl")
   String assetBaseUrl;
   @ul4("versionCheckedAtMs")
   long versionCheckedAtMs;
   @ul4("sections")
   List sections = new ArrayList();

   private ManifestInfo() {
   }

   /**
    * The argument is ignored. This only delegates to the private no-argument constructor.
    */
   public ManifestInfo(int ignored) {
      this();
   }
}
