package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A named event property whose JSON carries a "type" tag; each subclass adds its "value". */
public abstract class TypedProperty implements JsonSerializable {
    public String name;

    /** The "type" tag written for this kind of property. */
    public abstract String getTypeName();

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        // The "type" tag was already read to pick the subclass.
        this.name = json.getString("name");
    }

    @Override
    public void writeToJson(JSONStringer json) throws JSONException {
        json.key("type").value(getTypeName());
        json.key("name").value(this.name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        String otherName = ((TypedProperty) other).name;
        return name != null ? name.equals(otherName) : otherName == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
