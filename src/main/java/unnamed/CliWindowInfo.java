package unnamed;

/**
 * A snapshot of one console window for the window list: its title, the prompt line it shows,
 * its id, how many output lines it holds, and whether it is the active one.
 */
public final class CliWindowInfo {
    public final String title;
    public final String prompt;
    public final int id;
    public final int lineCount;
    public final boolean active;

    public CliWindowInfo(String title, int id, int lineCount, boolean active) {
        this(title, "", id, lineCount, active);
    }

    public CliWindowInfo(String title, String prompt, int id, int lineCount, boolean active) {
        this.title = title;
        this.prompt = prompt == null ? "" : prompt;
        this.id = id;
        this.lineCount = lineCount;
        this.active = active;
    }

    @Override
    public String toString() {
        return "CliWindowInfo(title=" + title + ", id=" + id + ", lineCount=" + lineCount
                + ", active=" + active + ")";
    }
}
