package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Base of the action-bar animation end listeners (ActionBarHideTask, TransitionEndAction), and the
 * JSON field helpers of the telemetry log models: a null value or list is left out, so that
 * readFromJson's optional reads give null back.
 */
public abstract class AnimatorListenerBase {

    /** Called when the animation has ended. */
    public void onAnimationEnd() {
    }

    /** Writes key and value; a null value writes nothing. */
    public static void writeValue(JSONStringer writer, String key, Object value) throws JSONException {
        if (value != null) {
            writer.key(key).value(value);
        }
    }

    /**
     * Writes the list as a JSON array under key: log models as objects, other items as values.
     * A null list writes nothing.
     */
    public static void writeList(JSONStringer writer, String key, List<?> list) throws JSONException {
        if (list == null) {
            return;
        }
        writer.key(key).array();
        for (Object item : list) {
            if (item instanceof JsonSerializable) {
                writer.object();
                ((JsonSerializable) item).writeToJson(writer);
                writer.endObject();
            } else {
                writer.value(item);
            }
        }
        writer.endArray();
    }

    /** The strings of the array under key, or null when the key is absent. */
    public static ArrayList<String> readList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
