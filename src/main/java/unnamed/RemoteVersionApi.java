/*
 * Retrofit service: two calls GET a full URL passed per call, and one GETs version.json relative
 * to the base URL.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteVersionApi {
    @GET
    Call<ConfigResponse> fetchIconPack(@Url String str);

    @GET
    Call<WallpaperConfig> fetchFontPack(@Url String str);

    @GET("version.json")
    Call<RemoteConfigManifest> getVersionInfo();
}
