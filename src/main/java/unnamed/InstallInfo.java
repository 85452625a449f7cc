/*
 * Holds install metadata: library version, epoch, sequence number and install ID. readFromJson
 * fills the fields from a JSONObject, and writeToJson emits each field by name through
 * AnimatorListenerBase.writeValue. equals and hashCode cover all four fields and treat two nulls
 * as equal.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 安装信息元数据。
 */
public final class InstallInfo implements JsonSerializable {
    /** 库版本号 */
    public String libVer;

    /** 安装时代标识 */
    public String epoch;

    /** 序列号 */
    public Long seq;

    /** 安装 ID */
    public UUID installId;

    @Override // unnamed.JsonSerializable
    public final void readFromJson(JSONObject jSONObject) throws JSONException {
        // optString with a null fallback leaves libVer or epoch null when its key is absent.
        this.libVer = jSONObject.optString("libVer", null);
        this.epoch = jSONObject.optString("epoch", null);
        // seq is reset to null when the key is missing; getLong throws JSONException if the value
        // cannot be read as a long.
        this.seq = jSONObject.has("seq") ? Long.valueOf(jSONObject.getLong("seq")) : null;
        // Unlike the other three fields, installId is not reset when the key is absent, so reading
        // into a reused object keeps its previous ID. UUID.fromString throws
        // IllegalArgumentException on a malformed string.
        if (jSONObject.has("installId")) {
            this.installId = UUID.fromString(jSONObject.getString("installId"));
        }
    }

    @Override // unnamed.JsonSerializable
    public final void writeToJson(JSONStringer jSONStringer) throws JSONException {
        AnimatorListenerBase.writeValue(jSONStringer, "libVer", this.libVer);
        AnimatorListenerBase.writeValue(jSONStringer, "epoch", this.epoch);
        AnimatorListenerBase.writeValue(jSONStringer, "seq", this.seq);
        AnimatorListenerBase.writeValue(jSONStringer, "installId", this.installId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so only another InstallInfo can be
        // equal.
        if (obj == null || InstallInfo.class != obj.getClass()) {
            return false;
        }
        InstallInfo installInfo = (InstallInfo) obj;
        String str = this.libVer;
        if (str == null ? installInfo.libVer != null : !str.equals(installInfo.libVer)) {
            return false;
        }
        String str2 = this.epoch;
        if (str2 == null ? installInfo.epoch != null : !str2.equals(installInfo.epoch)) {
            return false;
        }
        Long l = this.seq;
        if (l == null ? installInfo.seq != null : !l.equals(installInfo.seq)) {
            return false;
        }
        UUID uuid = this.installId;
        if (uuid != null) {
            return uuid.equals(installInfo.installId);
        }
        if (installInfo.installId == null) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        String str = this.libVer;
        // Folds the fields in order with multiplier 31, and a null field adds 0. For example, all
        // fields null gives 0, which agrees with equals treating nulls as matching.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.epoch;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l = this.seq;
        int hashCode3 = (hashCode2 + (l != null ? l.hashCode() : 0)) * 31;
        UUID uuid = this.installId;
        return hashCode3 + (uuid != null ? uuid.hashCode() : 0);
    }
}
