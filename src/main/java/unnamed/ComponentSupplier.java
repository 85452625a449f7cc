/*
 * Lazily supplies one of two values, chosen by kind. Kind 0 builds a component by calling the
 * definition's factory with a SharedStateHolder over that definition and a host key. Any other
 * kind works out whether data collection is on by default for an app. It checks the app's own
 * preferences file first, then the manifest metadata, and falls back to true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ComponentSupplier implements TransportProvider {

    /**
     * 0 selects the component factory and every other value selects the data-collection lookup;
     * source and extra are cast to match.
     */
    public final int kind;

    public final Object source;

    public final Object extra;

    public ComponentSupplier(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                final HostKey hostKey = (HostKey) source;
                final ComponentDefinition componentDef = (ComponentDefinition) extra;
                return componentDef.factory.create(new SharedStateHolder(componentDef, hostKey));
            default:
                final AppInstance app = (AppInstance) source;
                final Context context = (Context) extra;
                final String fqAppId = app.getAppId();
                final DataCollectionSettings settings = (DataCollectionSettings) app.components.get(DataCollectionSettings.class);
                final CollectionResult result = new CollectionResult();
                final Context appContext = ContextUtils.getApplicationContext(context);
                // There is one preferences file per app id, named by appending the id to a fixed
                // prefix, so apps do not share the flag.
                final SharedPreferences sharedPreferences = appContext.getSharedPreferences(
                        "com.google.firebase.common.prefs:".concat(fqAppId), 0);
                boolean preferencesEnabled;
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    // A stored preference value wins over the manifest entry.
                    preferencesEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    preferencesEnabled = true;
                    // A missing package is caught and leaves the default of true in place.
                    try {
                        final PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                preferencesEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                // The result is true unless the preferences or the manifest explicitly hold false.
                result.value = preferencesEnabled;
                return result;
        }
    }
}
