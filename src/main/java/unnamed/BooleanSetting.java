/*
 * Typed property holding one boolean flag. It is stored in JSON under the key "value", after the
 * base class's fields, and reports the type name "boolean".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class BooleanSetting extends TypedProperty {
    public boolean value;

    @Override
    public final void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // getBoolean throws JSONException when the key is absent, so the value must be present
        // when reading.
        this.value = jsonObject.getBoolean("value");
    }

    @Override
    public final void writeToJson(JSONStringer jsonStringer) throws JSONException {
        super.writeToJson(jsonStringer);
        jsonStringer.key("value").value(this.value);
    }

    @Override
    public final String getTypeName() {
        return "boolean";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The base class's fields must also match, through super.equals, before the flag is
        // compared.
        if (other == null || BooleanSetting.class != other.getClass() || !super.equals(other)) {
            return false;
        }
        return this.value == ((BooleanSetting) other).value;
    }

    @Override
    public final int hashCode() {
        // Folds the flag into the base hash, for example a base hash of 5 with true gives 5*31+1 =
        // 156.
        return (super.hashCode() * 31) + (this.value ? 1 : 0);
    }
}
