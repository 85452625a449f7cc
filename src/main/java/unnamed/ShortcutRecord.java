package unnamed;

public class ShortcutRecord {
  @JsonField("pkg") public String pkg;
  @JsonField("activity") public String activity;
  @JsonField("res_id") public long resId;
  @JsonField("core") public String core;
  
  @JsonField("version") public long version;
  
  @JsonField("shortcut_kind") public String shortcutKind;
  @JsonField("creator_component") public String creatorComponent;


  @JsonField("target_intent_uri") public String targetIntentUri;

  public ShortcutRecord() {}

  public boolean isLegacyIntent() {
    // True only for an exact match. A null kind gives false.
    return "legacy_intent".equals(shortcutKind);
  }

  /**
   * The int argument is unused, and the record is built empty.
   */
  public ShortcutRecord(int i) {}
}
