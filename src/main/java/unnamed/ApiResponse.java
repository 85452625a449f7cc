package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Two things under one name: the response of an ApiCall (raw, the call's response, and body, its
 * converted body), and a folder-preview grid spec: a columns by rows grid of icon size size that
 * shows items (labels is the same list). A spec is kept in an item's data or key as the JSON that
 * toString gives, and of / fromKey read it back (null when the text is no spec).
 */
public final class ApiResponse {
    // call response role
    public final CallResponse raw;
    public final Object body;

    // preview spec role
    public final int size;
    public final int columns;
    public final int rows;
    public final List items;
    public final List labels;

    public ApiResponse(CallResponse raw, Object body) {
        this.raw = raw;
        this.body = body;
        this.size = 0;
        this.columns = 0;
        this.rows = 0;
        this.items = new ArrayList();
        this.labels = this.items;
    }

    public ApiResponse(int size, int columns, int rows, List items) {
        this.raw = null;
        this.body = null;
        this.size = size;
        this.columns = columns;
        this.rows = rows;
        this.items = items == null ? new ArrayList() : items;
        this.labels = this.items;
    }

    public final boolean isSuccessful() {
        return raw != null && raw.isSuccessful();
    }

    public static ApiResponse of(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (!json.has("columns") || !json.has("rows")) {
                return null;
            }
            ArrayList list = new ArrayList();
            JSONArray array = json.optJSONArray("items");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.isNull(i) ? null : array.optString(i));
                }
            }
            return new ApiResponse(json.optInt("size"), json.getInt("columns"), json.getInt("rows"), list);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        if (raw != null) {
            return "ApiResponse{" + raw + "}";
        }
        try {
            JSONArray array = new JSONArray();
            for (Object item : items) {
                array.put(item == null ? JSONObject.NULL : String.valueOf(item));
            }
            return new JSONObject().put("size", size).put("columns", columns).put("rows", rows)
                    .put("items", array).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
