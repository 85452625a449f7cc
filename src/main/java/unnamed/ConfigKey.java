/*
 * Value key made of a placement, a name, a value and an entry list, with field-by-field equality
 * and a hash that matches it.
 */
package unnamed;

import java.util.List;

public final class ConfigKey {
    public final AdPlacement kind;
    public final String name;
    public final String value;
    public final List entries;

    public ConfigKey(AdPlacement adPlacement,
            String name,
            String value,
            List entries) {
        this.kind = adPlacement;
        this.name = name;
        this.value = value;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfigKey) {
            ConfigKey configKey = (ConfigKey) obj;
            // The placement is compared by identity, and the strings and list by equals. A null
            // name, value or entries field throws NullPointerException.
            if (this.kind == configKey.kind && this.name.equals(configKey.name) && this.value.equals(configKey.value) && this.entries.equals(configKey.entries)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds kind, name and value through hashString with factor 31, then adds the entries
        // hash. Every field equals compares also feeds the hash.
        return this.entries.hashCode()
                + ConcatHelpers.hashString(
                        ConcatHelpers.hashString(
                                this.kind.hashCode() * 31,
                                this.name, 31),
                        this.value, 31);
    }
}
