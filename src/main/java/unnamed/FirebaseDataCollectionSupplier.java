/*
 * Lazily supplies an instance whose meaning depends on kind. Kind 0 builds a component from its
 * definition's factory, passing a scoped container over the graph. Any other kind builds a
 * data-collection state for an app. The flag comes first from the app's own preferences, then from
 * the manifest metadata, and otherwise defaults to true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FirebaseDataCollectionSupplier implements InstanceProvider {
    /**
     * Selects which branch of get runs; it also fixes how first and second must be cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FirebaseDataCollectionSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ComponentGraph graph = (ComponentGraph) first;
                ComponentDefinition spec = (ComponentDefinition) second;
                // The factory receives a container scoped to this definition, so it can resolve
                // its dependencies within the graph.
                return spec.factory.create(new ScopedContainer(spec, graph));
            default:
                AppInstance firebaseApp = (AppInstance) first;
                Context context = (Context) second;
                String appKey = firebaseApp.getPersistenceKey();
                EventPublisher publisher = (EventPublisher) firebaseApp.components.get(EventPublisher.class);
                DataCollectionState collectionResult = new DataCollectionState();
                Context appContext = ContextUtils.getStorageContext(context);
                // Each app's persistence key gets its own preferences file, so separate app
                // instances keep separate settings.
                SharedPreferences prefs = appContext.getSharedPreferences(
                        "com.google.firebase.common.prefs:".concat(appKey), Context.MODE_PRIVATE);
                boolean defaultEnabled;
                // A value stored at runtime takes precedence over the manifest; the default passed
                // to getBoolean matters only if the key vanishes between the two calls.
                if (prefs.contains("firebase_data_collection_default_enabled")) {
                    defaultEnabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    defaultEnabled = true;
                    // A missing package name is ignored, and defaultEnabled stays true.
                    try {
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo appInfo = packageManager.getApplicationInfo(
                                    appContext.getPackageName(), PackageManager.GET_META_DATA);
                            if (appInfo != null && appInfo.metaData != null
                                    && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                defaultEnabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                collectionResult.enabled = defaultEnabled;
                return collectionResult;
        }
    }
}
