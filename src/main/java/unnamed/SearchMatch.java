package unnamed;

/**
 * One search hit. Three searches make them: a category search (entry and the match position as
 * score), the drawer's app search (category title, app, the matched range and both indices) and
 * the start screen's app search (score, launch count, app and label).
 */
public final class SearchMatch {
    public final LauncherPair entry;
    public final int score;
    public final String category;
    public final LauncherAppItem app;
    public final IntTriple match;
    public final int categoryIndex;
    public final int appIndex;
    public final int launchCount;
    public final DeskApp item;
    public final String label;

    public SearchMatch(LauncherPair entry, int score) {
        this(entry, score, null, null, null, -1, -1, 0, null, entry.config.title);
    }

    public SearchMatch(String category, LauncherAppItem app, IntTriple match, int categoryIndex, int appIndex) {
        this(null, 0, category, app, match, categoryIndex, appIndex, 0, null, null);
    }

    public SearchMatch(int score, int launchCount, DeskApp item, String label) {
        this(null, score, null, null, null, -1, -1, launchCount, item, label);
    }

    public SearchMatch(LauncherPair entry, int score, String category, LauncherAppItem app, IntTriple match,
                       int categoryIndex, int appIndex, int launchCount, DeskApp item, String label) {
        this.entry = entry;
        this.score = score;
        this.category = category;
        this.app = app;
        this.match = match;
        this.categoryIndex = categoryIndex;
        this.appIndex = appIndex;
        this.launchCount = launchCount;
        this.item = item;
        this.label = label;
    }
}
