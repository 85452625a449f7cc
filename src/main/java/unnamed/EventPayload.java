/*
 * Event envelope of up to nine optional parts, each read from and written to a nested JSON object
 * of the same key. readFromJson fills only the parts whose keys are present, and writeToJson emits
 * only the non-null parts in a fixed order. equals and hashCode both cover all nine fields, so
 * payloads with equal parts compare equal and hash alike.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Any field may be null, meaning the part was absent when read; a null part is skipped when
 * written.
 */
public final class EventPayload implements JsonSerializable {
  public Metadata metadata;
  public Protocol protocol;
  public User user;
  public LocalIdHolder device;
  public JsonSettings os;
  public App app;
  public ProviderInfo net;
  public InstallInfo sdk;
  public TimeZoneData loc;
  @Override
  public void readFromJson(JSONObject json) throws JSONException {
    // An absent key leaves the field as it was, so reading into a used instance merges rather than
    // replaces. If a nested read throws, fields assigned before it keep their new values.
    if (json.has("metadata")) {
      Metadata metadata = new Metadata();
      // metadata keeps the raw nested JSONObject instead of parsing it into fields.
      metadata.json = json.getJSONObject("metadata");
      this.metadata = metadata;
    }
    if (json.has("protocol")) {
      Protocol protocol = new Protocol();
      protocol.readFromJson(json.getJSONObject("protocol"));
      this.protocol = protocol;
    }
    if (json.has("user")) {
      User user = new User();
      user.readFromJson(json.getJSONObject("user"));
      this.user = user;
    }
    if (json.has("device")) {
      LocalIdHolder device = new LocalIdHolder();
      device.readFromJson(json.getJSONObject("device"));
      this.device = device;
    }
    if (json.has("os")) {
      JsonSettings os = new JsonSettings();
      os.readFromJson(json.getJSONObject("os"));
      this.os = os;
    }
    if (json.has("app")) {
      App app = new App();
      app.readFromJson(json.getJSONObject("app"));
      this.app = app;
    }
    if (json.has("net")) {
      ProviderInfo providerInfo = new ProviderInfo();
      providerInfo.readFromJson(json.getJSONObject("net"));
      this.net = providerInfo;
    }
    if (json.has("sdk")) {
      InstallInfo installInfo = new InstallInfo();
      installInfo.readFromJson(json.getJSONObject("sdk"));
      this.sdk = installInfo;
    }
    if (json.has("loc")) {
      TimeZoneData timeZoneData = new TimeZoneData();
      timeZoneData.readFromJson(json.getJSONObject("loc"));
      this.loc = timeZoneData;
    }
  }

  /**
   * Writes keys into an object the caller has already opened with object() and will close, since
   * JSONStringer rejects key() outside an object. Parts appear in the order metadata, protocol,
   * user, device, os, app, net, sdk, loc, each wrapped in its own object() and endObject().
   */
  @Override
  public void writeToJson(JSONStringer stringer) throws JSONException {
    Metadata metadata = this.metadata;
    if (metadata != null) {
      stringer.key("metadata");
      stringer.object();
      metadata.writeToJson(stringer);
      stringer.endObject();
    }
    Protocol protocol = this.protocol;
    if (protocol != null) {
      stringer.key("protocol");
      stringer.object();
      protocol.writeToJson(stringer);
      stringer.endObject();
    }
    User user = this.user;
    if (user != null) {
      stringer.key("user");
      stringer.object();
      user.writeToJson(stringer);
      stringer.endObject();
    }
    LocalIdHolder device = this.device;
    if (device != null) {
      stringer.key("device");
      stringer.object();
      device.writeToJson(stringer);
      stringer.endObject();
    }
    JsonSettings os = this.os;
    if (os != null) {
      stringer.key("os");
      stringer.object();
      os.writeToJson(stringer);
      stringer.endObject();
    }
    App app = this.app;
    if (app != null) {
      stringer.key("app");
      stringer.object();
      app.writeToJson(stringer);
      stringer.endObject();
    }
    ProviderInfo net = this.net;
    if (net != null) {
      stringer.key("net");
      stringer.object();
      net.writeToJson(stringer);
      stringer.endObject();
    }
    InstallInfo installInfo = this.sdk;
    if (installInfo != null) {
      stringer.key("sdk");
      stringer.object();
      installInfo.writeToJson(stringer);
      stringer.endObject();
    }
    TimeZoneData timeZoneData = this.loc;
    if (timeZoneData != null) {
      stringer.key("loc");
      stringer.object();
      timeZoneData.writeToJson(stringer);
      stringer.endObject();
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires the exact same class; then each field in turn must be null on both sides or equal
    // by its own equals.
    if (obj == null || EventPayload.class != obj.getClass()) {
      return false;
    }
    EventPayload eventPayload = (EventPayload) obj;
    Metadata metadata = this.metadata;
    if (metadata != null) {
      if (!metadata.equals(eventPayload.metadata)) {
        return false;
      }
    } else if (eventPayload.metadata != null) {
      return false;
    }
    Protocol protocol = this.protocol;
    if (protocol != null) {
      if (!protocol.equals(eventPayload.protocol)) {
        return false;
      }
    } else if (eventPayload.protocol != null) {
      return false;
    }
    User user = this.user;
    if (user != null) {
      if (!user.equals(eventPayload.user)) {
        return false;
      }
    } else if (eventPayload.user != null) {
      return false;
    }
    LocalIdHolder device = this.device;
    if (device != null) {
      if (!device.equals(eventPayload.device)) {
        return false;
      }
    } else if (eventPayload.device != null) {
      return false;
    }
    JsonSettings os = this.os;
    if (os != null) {
      if (!os.equals(eventPayload.os)) {
        return false;
      }
    } else if (eventPayload.os != null) {
      return false;
    }
    App app = this.app;
    if (app != null) {
      if (!app.equals(eventPayload.app)) {
        return false;
      }
    } else if (eventPayload.app != null) {
      return false;
    }
    ProviderInfo net = this.net;
    if (net != null) {
      if (!net.equals(eventPayload.net)) {
        return false;
      }
    } else if (eventPayload.net != null) {
      return false;
    }
    InstallInfo installInfo = this.sdk;
    if (installInfo != null) {
      if (!installInfo.equals(eventPayload.sdk)) {
        return false;
      }
    } else if (eventPayload.sdk != null) {
      return false;
    }
    TimeZoneData timeZoneData = this.loc;
    if (timeZoneData != null) {
      return timeZoneData.equals(eventPayload.loc);
    }
    return eventPayload.loc == null;
  }

  /**
   * Folds the nine field hashes as h = h * 31 + field, using 0 for null, in the same order as
   * equals, and int overflow wraps. A payload with only metadata set hashes to metadata's hash
   * times 31 to the eighth power; one with only loc set hashes to loc's own hash.
   */
  @Override
  public int hashCode() {
    Metadata metadata = this.metadata;
    int hash = (metadata != null ? metadata.hashCode() : 0) * 31;
    Protocol protocol = this.protocol;
    int hash2 = (hash + (protocol != null ? protocol.hashCode() : 0)) * 31;
    User user = this.user;
    int hash3 = (hash2 + (user != null ? user.hashCode() : 0)) * 31;
    LocalIdHolder device = this.device;
    int hash4 = (hash3 + (device != null ? device.hashCode() : 0)) * 31;
    JsonSettings os = this.os;
    int hash5 = (hash4 + (os != null ? os.hashCode() : 0)) * 31;
    App app = this.app;
    int hash6 = (hash5 + (app != null ? app.hashCode() : 0)) * 31;
    ProviderInfo net = this.net;
    int hash7 = (hash6 + (net != null ? net.hashCode() : 0)) * 31;
    InstallInfo installInfo = this.sdk;
    int hash8 = (hash7 + (installInfo != null ? installInfo.hashCode() : 0)) * 31;
    TimeZoneData timeZoneData = this.loc;
    return hash8 + (timeZoneData != null ? timeZoneData.hashCode() : 0);
  }
}
