/*
 * A kotlin.Lazy whose value is fixed at construction: isInitialized is always true, getValue
 * returns that value and toString prints it, as "null" when null.
 */
package unnamed;

import java.io.Serializable;

public final class ConstantHolder implements kotlin.Lazy, Serializable {
    public final Object value;

    public ConstantHolder(Object value) {
        this.value = value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
