/*
 * Typed property that carries one double. It is serialized under the key "value" after the
 * superclass's fields and is named "double" as a type.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class JsonDoubleValue extends TypedProperty {

    public double value;

    @Override  
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // Throws JSONException if "value" is missing or cannot be read as a number.
        this.value = obj.getDouble("value");
    }

    @Override  
    public void writeToJson(JSONStringer writer) throws JSONException {
        super.writeToJson(writer);
        writer.key("value").value(this.value);
    }

    @Override  
    public String getTypeName() {
        return "double";
    }

    @Override  
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || JsonDoubleValue.class != other.getClass()) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which
        // matches the bit-based hashCode below.
        if (Double.compare(((JsonDoubleValue) other).value, value) != 0) {
            return false;
        }
        return true;
    }

    @Override  
    public int hashCode() {
        int hash = super.hashCode();
        long bits = Double.doubleToLongBits(value);
        // Folds the 64-bit pattern into 32 bits as Double.hashCode does, then combines it with the
        // superclass hash using the factor 31.
        return hash * 31 + (int) (bits ^ (bits >>> 32));
    }
}
