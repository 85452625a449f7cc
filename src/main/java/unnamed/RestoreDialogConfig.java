package unnamed;

/**
 * The texts of one result state of the membership-restore dialog, as string resource ids: the
 * title, the message, the support detail, and the title and rows of the reasons section (an
 * empty rows array hides the section).
 */
public final class RestoreDialogConfig {
    public final int title;
    public final int message;
    public final int detail;
    public final int sectionTitle;
    public final int[] benefits;

    public RestoreDialogConfig(int title, int message, int detail, int sectionTitle, int[] benefits) {
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.sectionTitle = sectionTitle;
        this.benefits = benefits;
    }
}
