package unnamed;

/**
 * Settings waiting for consent, with the offer token they carry, and the details of the offer
 * that StateSyncController shows: title, code, detail and extra text, and level.
 */
public final class ConsentExtra {
    public Object token;
    public String label;
    public int code;
    public String detail;
    public String extra;
    public int level;
    // a preview layout pass's settings (CalendarWidget.setCalendarData)
    public LauncherSettings3 settings;

    public ConsentExtra() {
    }

    public ConsentExtra(LauncherSettings3 settings) {
        this.settings = settings;
    }
}
