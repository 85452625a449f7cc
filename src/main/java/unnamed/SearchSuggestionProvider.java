/*
 * A shared instance that opens a web search for a query and fetches query suggestions over
 * Retrofit. fetchSuggestions cancels the previous request before starting a new one, so only the
 * newest call is kept in call. Its result goes to a MultiRoleHolder built from this provider, the
 * listener and the query. cancel and fetchSuggestions lock on the same instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class SearchSuggestionProvider implements SearchProvider {
    public static final SearchSuggestionProvider INSTANCE = new SearchSuggestionProvider();

    public Call call;
    public final SuggestApi api;

    public SearchSuggestionProvider() {
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting, reading and writing are each limited to 4 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(4L, unit)
                .readTimeout(4L, unit)
                .writeTimeout(4L, unit)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://suggestqueries.google.com/")
                .client(client)
                .build();

        api = retrofit.create(SuggestApi.class);
    }

    @Override
    public final void launchSearch(Context context, String query) {
        String q = query;

        // A null query searches for the empty string.
        if (q == null) {
            q = "";
        }

        StringBuilder builder = new StringBuilder("https://www.google.com/search?q=");
        try {
            // URLEncoder turns spaces into '+', and those are replaced by %20; for example, "a
            // b&c" becomes "a%20b%26c". A '+' typed by the user is already encoded as %2B, so it
            // is not changed.
            q = URLEncoder.encode(q, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // If the encoder throws, only the spaces are replaced; other characters are left as
            // they are.
            q = q.replace(" ", "%20");
        }
        Uri route = Uri.parse(builder.append(q).toString());

        Intent intent = new Intent("android.intent.action.VIEW", route);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ColorUtils.startActivitySafely(context, intent, null);
    }

    @Override
    public final synchronized void cancel() {
        Call current = this.call;
        if (current != null) {
            current.cancel();
            this.call = null;
        }
    }

    @Override
    public final synchronized void fetchSuggestions(String query, ActionHandler listener) {
        cancel();

        // These constants, together with the device's language tag (for example "en-US"), are
        // passed to api.search along with the query.
        String engine = "firefox";
        String charset = "utf-8";
        String language = Locale.getDefault().toLanguageTag();

        Call call = api.search(engine, charset, language, query);
        this.call = call;

        call.enqueue(new MultiRoleHolder(this, listener, query, 0));
    }

    @Override
    public final boolean supportsSuggestions() {
        return true;
    }

}
