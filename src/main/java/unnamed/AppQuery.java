package unnamed;

/**
 * A filter on the app list: a title (a category or folder chosen by a chip), a search text and a
 * status (how many apps the filter asks for). Getters given true return "" for a missing text.
 * finished marks a query whose search needs no further pages.
 */
public final class AppQuery {
    public String title;
    public String text;
    public int status;
    public boolean finished;

    public AppQuery(String title, String text, int status) {
        this.title = title;
        this.text = text;
        this.status = status;
    }

    public final String getTitle(boolean orEmpty) {
        return title == null && orEmpty ? "" : title;
    }

    public final String getText(boolean orEmpty) {
        return text == null && orEmpty ? "" : text;
    }

    public final int getStatus(boolean orEmpty) {
        return status;
    }

    /** Trims the texts before the query is built. */
    public final void prepare() {
        if (title != null) {
            title = title.trim();
        }
        if (text != null) {
            text = text.trim();
        }
    }

    /** The text searched for: the search text, or the title when there is none. */
    public final String buildQuery(boolean orEmpty) {
        String query = text != null && !text.isEmpty() ? text : title;
        return query == null && orEmpty ? "" : query;
    }

    public final boolean isFinished() {
        return finished;
    }
}
