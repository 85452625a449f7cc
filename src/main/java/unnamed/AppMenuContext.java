package unnamed;

import android.content.Context;

// Where an app's menu was opened: the launcher component hosting it and its context.
public final class AppMenuContext {
    public final Object host;
    public final Context context;

    public AppMenuContext(Object host, Context context) {
        this.host = host;
        this.context = context;
    }
}
