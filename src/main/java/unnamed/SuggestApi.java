package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Google suggestion service that SearchSuggestionProvider builds on its Retrofit instance
 * (no converter, so the body comes back raw). The parameters are the ones SearchEngines' Google
 * suggestion URL names: client, oe, hl and q.
 */
public interface SuggestApi {
    @GET("complete/search")
    Call<ResponseBody> search(@Query("client") String client, @Query("oe") String charset,
            @Query("hl") String language, @Query("q") String query);
}
