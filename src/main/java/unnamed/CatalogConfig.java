package unnamed;

/**
 * Each field binds to the JSON key named in its JsonKey annotation.
 */
public class CatalogConfig {
    @JsonKey("schemaVersion")  public int    schemaVersion;
    @JsonKey("catalogVersion") public long   catalogVersion;
    @JsonKey("manifestUrl")    public String manifestUrl;
}
