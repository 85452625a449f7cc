package unnamed;

/**
 * One hit of a command-line search: its name and the action that picking it runs.
 */
public final class SearchResult {
    public final String name;
    public final Runnable action;

    public SearchResult(String name, Runnable action) {
        this.name = name;
        this.action = action;
    }

    public SearchResult(String name, SwitchingCallback action) {
        this(name, (Runnable) action::run);
    }

    @Override
    public String toString() {
        return name;
    }
}
