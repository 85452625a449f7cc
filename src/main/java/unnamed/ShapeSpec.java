/*
 * A shape made of an id, a display name and four corner models. It is stored as JSON objects keyed
 * id, name, top_left, top_right, bottom_right and bottom_left, and lists are stored as a JSON
 * array string. Parsing is lenient: entries without an id are dropped, and corners are read with
 * the same fallbacks createDefault uses, round at 1.0 on top and squircle at 0.25 at the bottom.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShapeSpec {
    public final CornerModel bottomLeft;
    public final CornerModel bottomRight;
    public final String id;
    public final String name;
    public final CornerModel topLeft;
    public final CornerModel topRight;

    /**
     * The id is trimmed, with null becoming "". The name is trimmed, and a null or blank name
     * becomes "Custom Shape"; for example "  Blob " is kept as "Blob", while "   " becomes "Custom
     * Shape".
     */
    public ShapeSpec(String id, String name, CornerModel topLeft, CornerModel topRight, CornerModel bottomRight, CornerModel bottomLeft) {
        String str = null;
        this.id = id != null ? id.trim() : "";
        if (name != null) {
            str = name.trim();
        }
        if (str == null || str.length() == 0) {
            str = "Custom Shape";
        }
        this.name = str;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * Each call gets a new random UUID as its id, so repeated defaults carry different ids.
     */
    public static ShapeSpec createDefault() {
        CornerModel topLeft = new CornerModel("round", 1.0f, 1);
        CornerModel topRight = new CornerModel("round", 1.0f, 1);
        CornerModel bottomRight = new CornerModel("squircle", 0.25f, 1);
        CornerModel bottomLeft = new CornerModel("squircle", 0.25f, 1);
        return new ShapeSpec(UUID.randomUUID().toString(), "Custom Shape", topLeft, topRight, bottomRight, bottomLeft);
    }

    public static ShapeSpec fromJson(JSONObject json) {
        String str;
        if (json == null) {
            return null;
        }
        String id = json.optString("id", "");
        if (id == null) {
            str = null;
        } else {
            str = id.trim();
        }
        // An id that is blank after trimming rejects the whole object, and listFromJson then skips
        // it.
        if (str == null || str.length() == 0) {
            return null;
        }
        String optString = json.optString("name", "");
        // Each corner's fallback style and value match the corners built in createDefault.
        return new ShapeSpec(str, optString, CornerModel.fromJson(json.optJSONObject("top_left"), "round", 1.0f), CornerModel.fromJson(json.optJSONObject("top_right"), "round", 1.0f), CornerModel.fromJson(json.optJSONObject("bottom_right"), "squircle", 0.25f), CornerModel.fromJson(json.optJSONObject("bottom_left"), "squircle", 0.25f));
    }

    /**
     * A null or empty string gives an empty list. Elements that are not objects, and objects
     * without an id, are skipped. A JSONException or RuntimeException clears the list, so bad
     * input yields nothing rather than a partial list. Example: [{"id":"a"},5,{"name":"x"}] gives
     * one shape with id a.
     */
    public static ArrayList listFromJson(String jsonArray) {
        ShapeSpec fromJson;
        ArrayList arrayList = new ArrayList();
        if (jsonArray != null) {
            if (jsonArray.length() == 0) {
                return arrayList;
            }
            try {
                JSONArray jSONArray = new JSONArray(jsonArray);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null && (fromJson = fromJson(optJSONObject)) != null) {
                        arrayList.add(fromJson);
                    }
                }
            } catch (JSONException | RuntimeException unused) {
                arrayList.clear();
            }
        }
        return arrayList;
    }

    /**
     * A null or empty list gives "[]". Null entries are skipped, and so is any entry whose toJson
     * throws JSONException.
     */
    public static String listToJson(List<ShapeSpec> list) {
        JSONArray jSONArray = new JSONArray();
        if (list != null && !list.isEmpty()) {
            Iterator<ShapeSpec> it = list.iterator();
            while (it.hasNext()) {
                ShapeSpec next = it.next();
                if (next != null) {
                    try {
                        jSONArray.put(next.toJson());
                    } catch (JSONException unused) {
                    }
                }
            }
        }
        return jSONArray.toString();
    }

    /**
     * Needs all four corners set, since each one is written through its own toJson.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", this.id);
        jSONObject.put("name", this.name);
        jSONObject.put("top_left", this.topLeft.toJson());
        jSONObject.put("top_right", this.topRight.toJson());
        jSONObject.put("bottom_right", this.bottomRight.toJson());
        jSONObject.put("bottom_left", this.bottomLeft.toJson());
        return jSONObject;
    }
}
