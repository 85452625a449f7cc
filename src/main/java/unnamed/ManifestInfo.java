/*
 * Holds catalog manifest fields under fixed Gson JSON names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class ManifestInfo {
   @SerializedName("catalogVersion")
   long catalogVersion;
   @SerializedName("manifestUrl")
   String manifestUrl;
   @SerializedName("assetBaseUrl")
   String assetBaseUrl;
   @SerializedName("versionCheckedAtMs")
   long versionCheckedAtMs;
   @SerializedName("sections")
   List sections = new ArrayList();

   private ManifestInfo() {
   }

   /**
    * The int argument is unused; the call delegates to the private constructor, leaving sections
    * an empty list.
    */
   public ManifestInfo(int ignored) {
      this();
   }
}
