// Mode 0 of SystemEventReceiver and its callback field, moved out of it: a copy of Play services Phenotype's update-broadcast receiver ("PhUpdateBroadcastRecv": looks the package's config up in RegistryHolder.entries and refreshes ConfigEntry.listener, members this version lacks); nothing builds mode 0 (`grep -rn "new SystemEventReceiver(" src` -> modes 1, 2; the manifest names no SystemEventReceiver), so it stays out of the build (left-out.txt).
package unnamed;

final class SystemEventReceiverKind0 {
    /**
     * Volatile so a callback set on another thread is seen here. While it is null, mode 0 logs and
     * returns.
     */
    public static volatile MultiRoleAdapter callback;

    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                String packageName = intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME");
                if (packageName != null) {
                    // Package names with a ".." path segment are rejected before any lookup.
                    if (packageName.contains("../") || packageName.contains("/..")) {
                        Log.w("PhUpdateBroadcastRecv", new StringBuilder(packageName.length() + 68).append("Got an invalid config package for P/H that includes '..': ").append(packageName).append(". Exiting.").toString());
                        return;
                    }
                    // The volatile field is read once so the null check and the use see the same
                    // value.
                    MultiRoleAdapter multiRoleAdapter = callback;
                    if (multiRoleAdapter == null) {
                        Log.w("PhUpdateBroadcastRecv", "No callback registered for P/H UPDATE broadcast. Exiting.");
                        return;
                    }
                    ConfigEntry configEntry = (ConfigEntry) ((ConcurrentHashMap) ((RegistryHolder) multiRoleAdapter.payload).entries).get(packageName);
                    if (configEntry != null) {
                        configEntry.listener.refresh();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
