package unnamed;

import android.content.Context;

/**
 * One of the helpers ColorQuantizer kind 22 builds over the application context and the config
 * source; kind tells which (0 primary, 1 secondary, 2 tertiary).
 */
public final class ContextHelper {
    public final Context context;
    public final ConfigSource source;
    public final int kind;

    public ContextHelper(Context context, ConfigSource source, int kind) {
        this.context = context;
        this.source = source;
        this.kind = kind;
    }
}
