package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Column converters of the launcher database: a list of strings is stored as a JSON array text.
 */
public final class Converters {
    private Converters() {
    }

    /**
     * The text stored for the list; null for a null list, so the column gets NULL.
     */
    public static String serialize(List list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item == null ? org.json.JSONObject.NULL : String.valueOf(item));
        }
        return array.toString();
    }

    /**
     * The list read back from serialize's text; NULL or unreadable text gives an empty list.
     */
    public static ArrayList toList(String text) {
        ArrayList list = new ArrayList();
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /**
     * A Float or Double preference value kept as its text, as the other typed values are; text
     * that is not a decimal number throws NumberFormatException, null text NullPointerException.
     */
    public static StringKey parseDecimal(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        Double.parseDouble(value.trim());
        return new StringKey(value);
    }
}
