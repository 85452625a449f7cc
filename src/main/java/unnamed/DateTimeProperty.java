package unnamed;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** An event property holding a date, tagged "dateTime"; its JSON value is TimeFormat's form. */
public final class DateTimeProperty extends TypedProperty {

    public Date value;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        this.value = TimeFormat.parse(obj.getString("value"));
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        super.writeToJson(writer);
        writer.key("value").value(TimeFormat.format(this.value));
    }

    @Override
    public String getTypeName() {
        return "dateTime";
    }

    @Override
    public boolean equals(Object other) {
        if (!super.equals(other)) {
            return false;
        }
        Date otherValue = ((DateTimeProperty) other).value;
        return value != null ? value.equals(otherValue) : otherValue == null;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (value != null ? value.hashCode() : 0);
    }
}
