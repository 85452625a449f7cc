/*
 * Holds one shared zzg instance, built once with a null argument, for static access.
 */
package unnamed;

import com.google.firebase.analytics.zzg;

public abstract class AnalyticsHolder {
    public static final zzg instance = new zzg(null);
}
