package unnamed;

/**
 * One row of a settings list: type 1 is a section header with only a title, type 0 a selectable
 * row with a category value, icon, title, optional subtitle and an optional chevron.
 */
public final class SettingRow {
    public final int type;
    public final int category;
    public final int iconRes;
    public final int title;
    public final boolean chevron;
    public final String subtitle;

    public SettingRow(int type, int category, int iconRes, int title, boolean chevron, String subtitle) {
        this.type = type;
        this.category = category;
        this.iconRes = iconRes;
        this.title = title;
        this.chevron = chevron;
        this.subtitle = subtitle;
    }

    public static SettingRow header(int title) {
        return new SettingRow(1, 0, 0, title, false, null);
    }

    public static SettingRow item(int category, int iconRes, int title, boolean chevron, String subtitle) {
        return new SettingRow(0, category, iconRes, title, chevron, subtitle);
    }
}
