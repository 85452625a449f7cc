package unnamed;

public class RemoteConfigManifest {

  @SerializedKey("schemaVersion")
  public int schemaVersion;

  @SerializedKey("catalogVersion")
  public long catalogVersion;

  @SerializedKey("manifestUrl")
  public String manifestUrl;
}
