/*
 * Looks up feature flags while a shared volatile FlagProvider is set, returning a tri-state
 * Boolean where null means unknown. A null provider or a RuntimeException during the read both
 * yield null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FeatureFlagHelper
{

    public static final AtomicInteger requestCounter = new AtomicInteger();
    public static volatile FlagProvider service;

    public static boolean isFeatureEnabled(Context context, String s)
    {
        // Null counts as disabled, so only an explicit TRUE enables the feature.
        return Boolean.TRUE.equals(queryFeature(context, s));
    }

    public static Boolean queryFeature(Context context, String s)
    {
        // The volatile field is read once into a local, so the null check sees a single value.
        FlagProvider provider = service;
        if (provider == null)
        {
            return null;
        }
        try
        {
            return FlagProvider.read(context, s);
        }
        catch (RuntimeException runtimeexception)
        {
            return null;
        }
    }
}
