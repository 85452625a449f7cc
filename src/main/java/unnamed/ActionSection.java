package unnamed;

import java.util.List;

/**
 * A section of the quick panel's list with its action entries.
 */
public final class ActionSection {
    public final String title;
    public final List entries;

    public ActionSection(String title, List entries) {
        this.title = title;
        this.entries = entries;
    }
}
