package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

/** The emoji font's source for EmojiConfig: the downloadable-font request (provider, package, query, signatures) and the context it is fetched with. */
public final class EmojiFontProvider {
    public final Context context;
    public final FontRequest request;

    public EmojiFontProvider(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
