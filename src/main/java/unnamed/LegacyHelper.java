package unnamed;

import android.content.Context;

/**
 * ColorQuantizer kind 22's helper for releases below API 28, over the application context and the
 * config source.
 */
public final class LegacyHelper {
    public final Context context;
    public final ConfigSource source;

    public LegacyHelper(Context context, ConfigSource source) {
        this.context = context;
        this.source = source;
    }
}
