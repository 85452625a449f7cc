package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** An event property holding a long value, tagged "long". */
public final class LongProperty extends TypedProperty {

    public long value;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        this.value = obj.getLong("value");
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        super.writeToJson(writer);
        writer.key("value").value(this.value);
    }

    @Override
    public String getTypeName() {
        return "long";
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ((LongProperty) other).value == value;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (int) (value ^ (value >>> 32));
    }
}
