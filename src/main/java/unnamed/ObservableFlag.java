/*
 * Flag whose setValue tells valueHolder about real changes only.
 */
package unnamed;

import java.util.Objects;

public final class ObservableFlag extends Flag {

    public CompletionResultListener valueHolder;

    @Override
    public final void setValue(Object value) {
        if (!Objects.equals(this.value, value)) {
            // The listener runs before the field is updated, so during the callback this.value
            // still holds the old value.
            this.valueHolder.onResult(value);
            this.value = value;
        }
    }

}
