/*
 * A plain mutable record of theme and settings fields with non-null string defaults and a settings
 * JSON that defaults to version 1. Every field is public and nothing here checks or links the
 * values.
 */
package unnamed;

public final class SettingsData implements TimeListener {
    public String title = "";
    public int layoutMode = 1;
    public String subtitle = "";
    public String description = "";
    public int position = 0;
    public String label = "";
    public String summary = "";
    public int index;
    public int retryCount;
    public long startTime;
    public long endTime;
    public long duration;
    public String settingsJson = "{\"version\":1}";
    // The launcher_studio_themes row (HandlerSet reads and writes it; config_json is settingsJson).
    public String id;
    public int type = 1;
    public String name = "";
    public int launcherStyle;
    public int themeColor;
    public String wallpaperPath = "";
    public String thumbnailPath = "";
    public long createdAt;
    public long updatedAt;
    public long lastAppliedAt;
    public int usageCount;

    /**
     * Time updates are accepted and ignored, so nothing in this record changes over time.
     */
    @Override
    public final void onTimeUpdate(long elapsed) {
    }
}
