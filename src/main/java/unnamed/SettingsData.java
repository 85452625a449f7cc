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

    @Override
    public final void onTimeUpdate(long elapsed) {
    }
}
