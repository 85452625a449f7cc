/*
 * Holds a named shape with four corner models and converts it to and from JSON objects and JSON
 * array text. fromJson and listFromJson read the keys id, name, top_left, top_right, bottom_right
 * and bottom_left that toJson and listToJson write. Shapes without a non-blank id are dropped on
 * read, and the corner values handed to CornerModel.fromJson, round at 1.0 on top and squircle at
 * 0.25 below, match those createDefault uses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShapeModel {
    public final String id;
    public final String name;
    public final CornerModel topLeft;
    public final CornerModel topRight;
    public final CornerModel bottomRight;
    public final CornerModel bottomLeft;

    public ShapeModel(String id, String name, CornerModel topLeft, CornerModel topRight, CornerModel bottomRight, CornerModel bottomLeft) {
        // trimmedName starts as the empty string, which also serves as the id when id is null.
        String trimmedName = "";
        this.id = id == null ? trimmedName : id.trim();
        if (name != null) {
            trimmedName = name.trim();
        }
        // A null or all-whitespace name falls back to Custom Shape; for example "  " trims to ""
        // and is replaced.
        this.name = trimmedName != null && !trimmedName.isEmpty() ? trimmedName : "Custom Shape";
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public static ShapeModel createDefault() {
        CornerModel corner = new CornerModel("round", 1.0f);
        CornerModel corner2 = new CornerModel("round", 1.0f);
        CornerModel corner3 = new CornerModel("squircle", 0.25f);
        CornerModel corner4 = new CornerModel("squircle", 0.25f);
        // A fresh random UUID gives each default shape its own id.
        return new ShapeModel(UUID.randomUUID().toString(), "Custom Shape", corner, corner2, corner3, corner4);
    }

    public static ShapeModel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // A missing id reads as the empty string, so it is rejected along with blank ids such as "
        // ".
        String id = json.optString("id", "");
        if (id != null) {
            id = id.trim();
        }
        if (id == null || id.isEmpty()) {
            return null;
        }
        // name may still be blank here; the constructor replaces it.
        return new ShapeModel(id, json.optString("name", ""), CornerModel.fromJson(json.optJSONObject("top_left"), "round", 1.0f), CornerModel.fromJson(json.optJSONObject("top_right"), "round", 1.0f), CornerModel.fromJson(json.optJSONObject("bottom_right"), "squircle", 0.25f), CornerModel.fromJson(json.optJSONObject("bottom_left"), "squircle", 0.25f));
    }

    public static ArrayList listFromJson(String text) {
        ArrayList list = new ArrayList();
        // Null or empty text yields an empty list without parsing.
        if (text != null) {
            if (text.isEmpty()) {
                return list;
            }
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for elements that are not objects, so those and
                    // id-less shapes are skipped; e.g. [{"id":"a"},5] yields one shape.
                    ShapeModel shape = fromJson(array.optJSONObject(i));
                    if (shape != null) {
                        list.add(shape);
                    }
                }
                return list;
            } catch (JSONException | RuntimeException e) {
                // Any parse failure discards shapes already collected, so the result is all or
                // nothing.
                list.clear();
                return list;
            }
        }
        return list;
    }

    public static String listToJson(List list) {
        JSONArray array = new JSONArray();
        // A null or empty list gives "[]".
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ShapeModel shapeModel = (ShapeModel) it.next();
                // Null entries are skipped, and a shape whose toJson throws JSONException is left
                // out while the rest are still written.
                if (shapeModel != null) {
                    try {
                        array.put(shapeModel.toJson());
                    } catch (JSONException e) {
                    }
                }
            }
            return array.toString();
        }
        return array.toString();
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("name", this.name);
        json.put("top_left", this.topLeft.toJson());
        json.put("top_right", this.topRight.toJson());
        json.put("bottom_right", this.bottomRight.toJson());
        json.put("bottom_left", this.bottomLeft.toJson());
        return json;
    }
}
