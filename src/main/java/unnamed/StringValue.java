/*
 * Wraps one nullable string as an attribute value compared by content: two StringValues are equal
 * when ObjectHelpers.equal accepts their strings, and EMPTY holds null.
 */
package unnamed;

import java.util.Arrays;

public final class StringValue implements AttributeValue {
    public static final StringValue EMPTY = new StringValue(null);
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringValue)) {
            return false;
        }
        StringValue stringValue = (StringValue) obj;
        return ObjectHelpers.equal(this.value, stringValue.value);
    }

    @Override
    public final int hashCode() {
        // Same as Arrays.hashCode of a one-element array: 31 plus the string's hash, or 31 for a
        // null value such as EMPTY's.
        return Arrays.hashCode(new Object[]{this.value});
    }
}
