package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A log model that reads its fields from a JSON object and writes them to a JSON stringer. */
public interface JsonSerializable {
    void readFromJson(JSONObject json) throws JSONException;

    void writeToJson(JSONStringer json) throws JSONException;
}
