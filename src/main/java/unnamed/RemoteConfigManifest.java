/*
 * Gson-mapped holder for a schema version, a catalog version and a manifest URL, each read from a
 * JSON key of the same name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RemoteConfigManifest {

  @SerializedName("schemaVersion")
  public int schemaVersion;

  @SerializedName("catalogVersion")
  public long catalogVersion;

  @SerializedName("manifestUrl")
  public String manifestUrl;
}
