package unnamed;

import retrofit2.http.Url;

/**
 * The first call resolves version.json against the base URL; the other two take a full URL on each
 * call.
 */
public interface VersionService {
   @HttpGet("version.json")
   ApiCall<CatalogConfig> fetchVersion();

   @HttpGet
   ApiCall<ManifestResponse> fetchInfo(@Url String url);

   @HttpGet
   ApiCall<WallpaperCatalog> fetchStatus(@Url String url);
}
