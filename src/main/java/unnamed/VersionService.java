/*
 * Retrofit endpoints: fetchVersion gets version.json relative to the base URL, while fetchInfo and
 * fetchStatus send a GET to whatever URL the caller passes at call time.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface VersionService {
   @GET("version.json")
   Call<CatalogConfig> fetchVersion();

   @GET
   Call<ManifestResponse> fetchInfo(@Url String url);

   @GET
   Call<WallpaperCatalog> fetchStatus(@Url String url);
}
