/*
 * JSON-serializable record of a numeric address, an optional name and a list of frames. It is read
 * and written through AnimatorListenerBase helpers, and LauncherHelper.FRAME_FACTORY builds each
 * frame on read. equals and hashCode cover all three fields, so records compare by value.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class StackFrameRecord implements JsonSerializable {
    public long address;
    public String name;
    public List frames;

    @Override // unnamed.JsonSerializable
    public final void readFromJson(JSONObject obj) throws JSONException {
        // getLong throws JSONException when the address is missing or not numeric, so a record
        // without it fails to load.
        this.address = obj.getLong("");
        // An absent name becomes null instead of an empty string.
        this.name = obj.optString("name", null);
        this.frames = AnimatorListenerBase.readList(obj, "frames", LauncherHelper.FRAME_FACTORY);
    }

    @Override // unnamed.JsonSerializable
    public final void writeToJson(JSONStringer stringer) throws JSONException {
        // Written under the same key readFromJson reads, so a record survives a round trip.
        AnimatorListenerBase.writeValue(stringer, "", this.address);
        AnimatorListenerBase.writeValue(stringer, "name", this.name);
        AnimatorListenerBase.writeList(stringer, "frames", this.frames);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || StackFrameRecord.class != o.getClass()) {
            return false;
        }
        StackFrameRecord that = (StackFrameRecord) o;
        if (this.address != that.address) {
            return false;
        }
        String name = this.name;
        if (name == null ? that.name != null : !name.equals(that.name)) {
            return false;
        }
        List list = this.frames;
        List list2 = that.frames;
        // Frames compare with null safety: two null lists are equal, while null and non-null are
        // not.
        if (list != null) {
            return list.equals(list2);
        }
        if (list2 == null) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long address = this.address;
        // The address is folded by XORing its high and low halves, as Long.hashCode does. For
        // example, 0x100000001 folds to 1 ^ 1 = 0 before the multiply by 31.
        int result = ((int) (address ^ (address >>> 32))) * 31;
        String name = this.name;
        int result2 = (result + (name != null ? name.hashCode() : 0)) * 31;
        List list = this.frames;
        return result2 + (list != null ? list.hashCode() : 0);
    }
}
