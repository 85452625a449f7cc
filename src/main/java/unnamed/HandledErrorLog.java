/*
 * Log record of type handledError that adds a session UUID and an optional nested ExceptionModel
 * to the fields handled by BaseLog. readFromJson and writeToJson each let the superclass handle
 * its fields first, then handle these two. equals and hashCode also fold in the superclass result
 * before comparing or hashing the two fields, so two logs match only when their base fields match
 * too.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class HandledErrorLog extends BaseLog {

    public UUID sessionId;
    public ExceptionModel exception;

    @Override
    public final String getType() {
        return "handledError";
    }

    @Override
    public final void readFromJson(JSONObject jSONObject) throws JSONException {
        super.readFromJson(jSONObject);
        // getString throws JSONException when the key is absent, and UUID.fromString throws
        // IllegalArgumentException on a malformed value, so input must carry a valid session id.
        this.sessionId = UUID.fromString(jSONObject.getString(""));
        // The exception is optional; when absent the field keeps its current value, which is null
        // on a fresh instance.
        if (jSONObject.has("exception")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("exception");
            ExceptionModel exceptionModel = new ExceptionModel();
            exceptionModel.readFromJson(jSONObject2);
            this.exception = exceptionModel;
        }
    }

    @Override
    public final void writeToJson(JSONStringer jSONStringer) throws JSONException {
        super.writeToJson(jSONStringer);
        jSONStringer.key("").value(this.sessionId);
        // The key is left out for a null exception, which matches the has() check in readFromJson,
        // so a round trip keeps it null.
        if (this.exception != null) {
            jSONStringer.key("exception").object();
            this.exception.writeToJson(jSONStringer);
            jSONStringer.endObject();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This compares exact classes rather than using instanceof, so equality stays symmetric
        // with the superclass check.
        if (obj != null && HandledErrorLog.class == obj.getClass()) {
            if (!super.equals(obj)) {
                return false;
            }
            HandledErrorLog handledErrorLog = (HandledErrorLog) obj;
            UUID uuid = this.sessionId;
            if (uuid == null ? handledErrorLog.sessionId == null : uuid.equals(handledErrorLog.sessionId)) {
                ExceptionModel exceptionModel = this.exception;
                ExceptionModel exceptionModel2 = handledErrorLog.exception;
                return exceptionModel == null ? exceptionModel2 == null : exceptionModel.equals(exceptionModel2);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with the usual multiplier 31, and a null field adds 0, in line
        // with the null handling in equals.
        int hashCode = (super.hashCode() + 0) * 31;
        UUID uuid = this.sessionId;
        int hashCode2 = (hashCode + (uuid != null ? uuid.hashCode() : 0)) * 31;
        ExceptionModel exceptionModel = this.exception;
        return hashCode2 + (exceptionModel != null ? exceptionModel.hashCode() : 0);
    }
}
