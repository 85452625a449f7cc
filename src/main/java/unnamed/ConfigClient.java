package unnamed;

import android.content.Context;

/** A configuration client: the app context it works in and the store its configuration is kept in. */
public final class ConfigClient {
    public final Context context;
    public final ConfigStore store;
    // The Play services API client the configuration is read through (MultiRoleAdapter.get); none is connected here.
    public BaseClient api;

    public ConfigClient(Context context, ConfigStore store) {
        this.context = context;
        this.store = store;
    }
}
