/*
 * Pairs a CronetProvider with its source. equals and hashCode use only the provider, so entries
 * with the same provider but different sources count as duplicates, and a null provider throws.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class CronetProviderEntry {
    public CronetProvider provider;
    public ProviderSource source;

    @Override
    public final boolean equals(Object object) {
        return object instanceof CronetProviderEntry && this.provider.equals(((CronetProviderEntry) object).provider);
    }

    @Override
    public final int hashCode() {
        return this.provider.hashCode();
    }
}
