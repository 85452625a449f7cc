// getPlayServicesStatus of TypedHolder, moved out of it: a copy of Play services' client availability cache (asks GoogleApiAvailability once per minimum APK version and caches the answer in a SparseIntArray), over the client base (PlayServicesClient, getMinApkVersion) that no served jar holds; nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

final class TypedHolderPlayServicesStatusCopy {
    public int getPlayServicesStatus(Context context, ScopedClient scopedClient) {
        AppUtils3.checkNotNull(context);
        AppUtils3.checkNotNull(scopedClient);
        if (!((PlayServicesClient)scopedClient).requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = scopedClient.getMinApkVersion();
        int value;
        Object lock = this.primary;
        synchronized (lock) {
            // Try cache if possible
            value = ((SparseIntArray)this.primary).get(minApkVersion, -1);
        }

        // -1 marks an uncached version; any other value, including a failure code, is returned
        // from the cache without another check.
        if (value != -1) {
            return value;
        }

        // Cache entry is empty, so do lookup and store cache
        Object synchronizedLock2 = this.primary;
        // Lookup and store run in a second locked section, so two threads missing the cache
        // together may both compute; the later put simply overwrites the same key.
        synchronized (synchronizedLock2) {
            int i = 0;

            // A higher cached version that is available also satisfies this one
            Object pAvail = this.primary;
            while (i < ((SparseIntArray)pAvail).size()) {
                int keyAt = ((SparseIntArray)pAvail).keyAt(i);
                // A status of 0 means available, the same value returned when the client needs no
                // Play Services; an available higher minimum version implies this lower one is met
                // too.
                if (keyAt > minApkVersion && ((SparseIntArray)pAvail).get(keyAt) == 0) {
                    value = 0;
                    break;
                }
                i++;
            }
            if (value == -1) {
                GoogleApiAvailabilityLight pAvail2 = (GoogleApiAvailabilityLight) secondary;
                value = pAvail2.isGooglePlayServicesAvailable(context, minApkVersion);
            }
            ((SparseIntArray)this.primary).put(minApkVersion, value);
        }
        return value;
    }

}
