/*
 * Stores providers by name in an inherited AbstractMap; a null entry is reported through
 * ErrorReporter.nullArgument instead of being stored.
 */
package unnamed;

import java.util.AbstractMap;

public final class ProviderMap extends dramerex.d {
    public final void putProvider(String str, DataEntry dataEntry) {
        AbstractMap abstractMap = this.a;
        if (dataEntry != null) {
            abstractMap.put(str, dataEntry);
            return;
        }
        ErrorReporter.nullArgument("provider");
    }

    public ProviderMap(int i) {
        super(i);
    }
}
