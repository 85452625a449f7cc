/*
 * A TypedProperty holding one string, stored under the JSON key "value" and typed "string".
 * Reading and writing run the superclass first and then handle the string. Equality and hashing
 * combine the superclass result with the string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class JsonStringValue extends TypedProperty {
    public String value;

    @Override
    public final void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // getString throws JSONException when the key is absent, so a missing value fails the
        // read.
        this.value = jsonObject.getString("value");
    }

    @Override
    public final void writeToJson(JSONStringer jsonStringer) throws JSONException {
        super.writeToJson(jsonStringer);
        jsonStringer.key("value").value(value);
    }

    @Override
    public final String getTypeName() {
        return "string";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        String otherValue = ((JsonStringValue) obj).value;
        // Two null values count as equal; a null value never equals a non-null one.
        return super.equals(obj) && (value != null ? value.equals(otherValue) : otherValue == null);
    }

    @Override
    public final int hashCode() {
        // A null value contributes 0, so it hashes the same as the superclass part times 31.
        return super.hashCode() * 31 + (this.value != null ? this.value.hashCode() : 0);
    }
}
