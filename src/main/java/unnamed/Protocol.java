package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.ArrayList;
import java.util.List;

/**
 * The "protocol" part of an {@link EventPayload}: the device make and model and the ticket keys
 * sent with the event. A missing key leaves its field null, and a null field is left out when
 * writing.
 */
public final class Protocol implements JsonSerializable {
    public List<String> ticketKeys;
    public String devMake;
    public String devModel;

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        JSONArray keys = json.optJSONArray("ticketKeys");
        if (keys != null) {
            List<String> list = new ArrayList<>(keys.length());
            for (int i = 0; i < keys.length(); i++) {
                list.add(keys.getString(i));
            }
            ticketKeys = list;
        }
        devMake = json.optString("devMake", null);
        devModel = json.optString("devModel", null);
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        if (ticketKeys != null) {
            writer.key("ticketKeys").array();
            for (String key : ticketKeys) {
                writer.value(key);
            }
            writer.endArray();
        }
        if (devMake != null) {
            writer.key("devMake").value(devMake);
        }
        if (devModel != null) {
            writer.key("devModel").value(devModel);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != Protocol.class) {
            return false;
        }
        Protocol other = (Protocol) o;
        return same(ticketKeys, other.ticketKeys) && same(devMake, other.devMake) && same(devModel, other.devModel);
    }

    private static boolean same(Object a, Object b) {
        return a != null ? a.equals(b) : b == null;
    }

    @Override
    public int hashCode() {
        int hash = ticketKeys != null ? ticketKeys.hashCode() : 0;
        hash = hash * 31 + (devMake != null ? devMake.hashCode() : 0);
        return hash * 31 + (devModel != null ? devModel.hashCode() : 0);
    }
}
