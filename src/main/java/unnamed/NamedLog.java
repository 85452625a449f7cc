/*
 * Adds a name string to BaseLog and carries it through JSON reading and writing, equality and
 * hashing. Each of these runs the base class's part first.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedLog extends BaseLog {
    public String name;

    @Override // unnamed.BaseLog
    public void readFromJson(JSONObject jSONObject) throws JSONException {
        super.readFromJson(jSONObject);
        // getString throws JSONException when the key is absent, so a record without "name" fails
        // to load.
        this.name = jSONObject.getString("name");
    }

    @Override // unnamed.BaseLog
    public void writeToJson(JSONStringer jSONStringer) throws JSONException {
        super.writeToJson(jSONStringer);
        jSONStringer.key("name").value(this.name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Classes must match exactly, so instances of two different subclasses are never equal
        // even with equal fields.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        String str = this.name;
        String str2 = ((NamedLog) obj).name;
        return str != null ? str.equals(str2) : str2 == null;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier combine where a null name adds 0, consistent with equals treating
        // two null names as equal.
        int hashCode = super.hashCode() * 31;
        String str = this.name;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
