package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SearchSuggestionProvider implements SearchProvider {
    public static final SearchSuggestionProvider INSTANCE = new SearchSuggestionProvider();

    public SuggestCall call;
    public final SuggestApi api;

    public SearchSuggestionProvider() {
        HttpClientConfig config = new HttpClientConfig();

        TimeUnit unit = TimeUnit.SECONDS;
        config.connectTimeout = TimeoutConverter.toTimeout(4L, unit);
        config.readTimeout = TimeoutConverter.toTimeout(4L, unit);
        config.writeTimeout = TimeoutConverter.toTimeout(4L, unit);

        DefaultConstants client = new DefaultConstants(config);

        SharedState builder = new SharedState(11);
        builder.setBaseUrl("https://suggestqueries.google.com/");

        builder.primary = client;

        api = (SuggestApi) builder.buildClient().create(SuggestApi.class);
    }

    @Override
    public final void launchSearch(Context context, String query) {
        String q = query;

        if (q == null) {
            q = "";
        }

        StringBuilder builder = new StringBuilder("https://www.google.com/search?q=");
        try {
            q = URLEncoder.encode(q, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            q = q.replace(" ", "%20");
        }
        Uri route = Uri.parse(builder.append(q).toString());

        Intent intent = new Intent("android.intent.action.VIEW", route);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        ColorUtils.startActivitySafely(context, intent, null);
    }

    @Override
    public final synchronized void cancel() {
        SuggestCall current = this.call;
        if (current != null) {
            current.cancel();
            this.call = null;
        }
    }

    @Override
    public final synchronized void fetchSuggestions(String query, ActionHandler listener) {
        cancel();

        String engine = "firefox";
        String charset = "utf-8";
        String language = Locale.getDefault().toLanguageTag();

        SuggestCall call = api.search(engine, charset, language, query);
        this.call = call;

        call.enqueue(new MultiRoleHolder(this, listener, query, 0));
    }

    @Override
    public final boolean supportsSuggestions() {
        return true;
    }

}
