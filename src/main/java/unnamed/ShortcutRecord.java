/*
 * A record of one shortcut mapped by Gson, each field bound to its JSON key through
 * SerializedName. isLegacyIntent is true only when shortcutKind is exactly legacy_intent, and it
 * also works when shortcutKind is null, because the literal is the receiver.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ShortcutRecord {
  @SerializedName("pkg") public String pkg;
  @SerializedName("activity") public String activity;
  @SerializedName("res_id") public long resId;
  @SerializedName("core") public String core;
  
  @SerializedName("version") public long version;
  
  @SerializedName("shortcut_kind") public String shortcutKind;
  @SerializedName("creator_component") public String creatorComponent;


  @SerializedName("target_intent_uri") public String targetIntentUri;
  // The legacy intent's flags and extras, kept with its URI when a backup is restored.
  @SerializedName("intent_flags") public int intentFlags;
  @SerializedName("intent_extras") public String intentExtras;

  public ShortcutRecord() {}

  public boolean isLegacyIntent() {
    return "legacy_intent".equals(shortcutKind);
  }

  public ShortcutRecord(int i) {}
}
