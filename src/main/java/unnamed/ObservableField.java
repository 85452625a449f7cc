/*
 * Holds a value and notifies its listener only when a new value differs from the current one under
 * Objects.equals.
 */
package unnamed;

import java.util.Objects;

public final class ObservableField extends ValueHolder4 {
    public ValueObserver listener;

    @Override
    public final void setValue(Object obj) {
        if (Objects.equals(this.value, obj)) {
            return;
        }
        // The listener runs before the value is stored, so during onChanged this.value still holds
        // the old value.
        this.listener.onChanged(obj);
        this.value = obj;
    }
}
