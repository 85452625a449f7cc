/*
 * Provider that derives a value from a supplied Context: kind 0 yields the package name, and any
 * other kind builds a new EventDatabase on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements CacheStrategy
{
    public final int kind;
    public final CacheStrategy contextSource;
    
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                String packageName = ((Context)contextSource.get()).getPackageName();
                // A null package name is reported through ErrorReporter5 and then still returned
                // as null.
                if (packageName == null) {
                    ErrorReporter5.reportNull("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            }
            default: {
                return new EventDatabase((Context)contextSource.get(), EventDatabase.VERSION, "com.google.android.datatransport.events");
            }
        }
    }
    
    public ContextProvider(final CacheStrategy contextSource, final int kind) {
        this.kind = kind;
        this.contextSource = contextSource;
    }
}
