/*
 * Pairs a provider handle with its config, with equality, hashing and a labeled string form over
 * both fields.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

public final class ProviderConfig {

    public final ProviderHandle provider;
    public final Object config;

    public ProviderConfig(ProviderHandle provider, Object config) {
        this.provider = provider;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ProviderConfig other = (ProviderConfig) obj;
        // Either field may be null, since Objects.equals and Arrays.hashCode both accept null.
        return java.util.Objects.equals(provider, other.provider)
                && java.util.Objects.equals(config, other.config);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{provider, config});
    }

    @Override
    public final String toString() {
        // Yields a form like ProviderConfig{provider=..., config=...}.
        MoreObjects.ToStringHelper out = MoreObjects.toStringHelper(this);
        out.add("provider", provider);
        out.add("config", config);
        return out.toString();
    }
}
