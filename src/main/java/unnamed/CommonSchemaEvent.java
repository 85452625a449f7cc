/*
 * Converts a common-schema event to and from a JSON object. readFromJson fills the fields from a
 * parsed JSONObject, and writeToJson writes them into a JSONStringer, converting the timestamp
 * through TimeFormat in both directions. The nested ext and data objects are handed to
 * EventPayload and Metadata, which read and write their own keys. equals and hashCode cover the
 * superclass state plus every field declared here.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Uses short JSON keys such as ver, cV and ext; writeToJson and readFromJson must agree on them.
 */
public final class CommonSchemaEvent extends Event {
   public String version;
   public String name;
   public Double popSample;
   public String iKey;
   public Long flags;
   public String correlationVersion;
   public EventPayload extension;
   public Metadata data;

   /**
    * ver, name and time use getString, so a missing key throws JSONException. The remaining keys
    * are optional and are checked with has() or read with optString.
    */
   @Override
   public final void readFromJson(JSONObject jo) throws JSONException {
      this.version = jo.getString("ver");
      this.name = jo.getString("name");
      this.timestamp = TimeFormat.parse(jo.getString("time"));
      if (jo.has("popSample")) {
         this.popSample = jo.getDouble("popSample");
      }

      // The null fallback leaves iKey unset rather than holding an empty string when the key is
      // absent.
      this.iKey = jo.optString("iKey", null);
      if (jo.has("flags")) {
         this.flags = jo.getLong("flags");
      } else {
         // flags is cleared explicitly when absent, so an earlier value on a reused instance does
         // not survive. popSample, ext and data have no such reset.
         this.flags = null;
      }

      this.correlationVersion = jo.optString("cV", null);
      if (jo.has("ext")) {
         // A fresh EventPayload is built on each read, so an existing extension object is replaced
         // rather than updated in place.
         EventPayload extension = new EventPayload();
         extension.readFromJson(jo.getJSONObject("ext"));
         this.extension = extension;
      }

      if (jo.has("data")) {
         Metadata data = new Metadata();
         data.readFromJson(jo.getJSONObject("data"));
         this.data = data;
      }
   }

   @Override
   public final String getEventName() {
      return "commonSchemaEvent";
   }

   @Override
   public final void writeToJson(JSONStringer js) throws JSONException {
      // key() is called directly, so the caller must already have opened the enclosing object on
      // js.
      js.key("ver").value(this.version);
      js.key("name").value(this.name);
      js.key("time").value(TimeFormat.format(this.timestamp));
      // Optional fields go through the shared writeValue helper, while the three required keys
      // above are written directly.
      AnimatorListenerBase.writeValue(js, "popSample", this.popSample);
      AnimatorListenerBase.writeValue(js, "iKey", this.iKey);
      AnimatorListenerBase.writeValue(js, "flags", this.flags);
      AnimatorListenerBase.writeValue(js, "cV", this.correlationVersion);
      // ext and data are written only when set, matching the has() checks in readFromJson.
      if (this.extension != null) {
         // object() opens a nested JSON object under "ext". The extension writes its own keys into
         // it, and endObject closes it before the next key.
         js.key("ext").object();
         this.extension.writeToJson(js);
         js.endObject();
      }

      if (this.data != null) {
         js.key("data").object();
         this.data.writeToJson(js);
         js.endObject();
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      // The exact class is compared, so a different Event subclass with the same fields is never
      // equal.
      if (o == null || CommonSchemaEvent.class != o.getClass()) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      CommonSchemaEvent other = (CommonSchemaEvent)o;
      if (this.version != null ? !this.version.equals(other.version) : other.version != null) {
         return false;
      }
      if (this.name != null ? !this.name.equals(other.name) : other.name != null) {
         return false;
      }
      if (this.popSample != null ? !this.popSample.equals(other.popSample) : other.popSample != null) {
         return false;
      }
      if (this.iKey != null ? !this.iKey.equals(other.iKey) : other.iKey != null) {
         return false;
      }
      if (this.flags != null ? !this.flags.equals(other.flags) : other.flags != null) {
         return false;
      }
      if (this.correlationVersion != null ? !this.correlationVersion.equals(other.correlationVersion) : other.correlationVersion != null) {
         return false;
      }
      if (this.extension != null ? !this.extension.equals(other.extension) : other.extension != null) {
         return false;
      }
      // data is the last field, so its comparison result is returned directly.
      if (this.data != null) {
         return this.data.equals(other.data);
      }
      return other.data == null;
   }

   @Override
   public final int hashCode() {
      // Each field is folded in with the usual multiply-by-31 step, and a null contributes 0. The
      // fields are the same ones equals compares, so equal events hash alike.
      int result = super.hashCode();
      result = result * 31 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
      result = result * 31 + (this.popSample != null ? this.popSample.hashCode() : 0);
      result = result * 31 + (this.iKey != null ? this.iKey.hashCode() : 0);
      result = result * 31 + (this.flags != null ? this.flags.hashCode() : 0);
      result = result * 31 + (this.correlationVersion != null ? this.correlationVersion.hashCode() : 0);
      result = result * 31 + (this.extension != null ? this.extension.hashCode() : 0);
      result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
      return result;
   }
}
