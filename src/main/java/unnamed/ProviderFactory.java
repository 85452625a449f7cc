/*
 * Factory that uses its Context provider in one of two ways chosen by kind: kind 0 returns the
 * context's package name, any other kind builds an EventStoreHelper for that context.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ValueFactory {
    public final int kind;
    public final ValueProvider dependency;

    public ProviderFactory(ValueProvider provider, int i) {
        this.kind = i;
        this.dependency = provider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ValueProvider provider = this.dependency;
        Object valueOf;
        switch (i) {
            case 0:
                valueOf = ((Context) provider.get()).getPackageName();
                // A null package name is reported through ErrorReporter and null is still
                // returned.
                if (valueOf == null) {
                    String str = "Cannot return null from a non-@Nullable @Provides method";
                    ErrorReporter.reportError(str);
                    valueOf = null;
                    return valueOf;
                }
                return valueOf;
            default:
                // A fresh helper is built on each get call.
                return new EventStoreHelper((Context) provider.get(), Integer.valueOf(EventStoreHelper.SCHEMA_VERSION), "com.google.android.datatransport.events");
        }
    }
}
