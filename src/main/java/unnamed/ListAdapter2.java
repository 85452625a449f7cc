package unnamed;

/**
 * The search a menu was opened from, kept so closing the menu returns to it: the view state (6
 * search, 7 shortcut search), both queries, the results shown, the state typing returns to and
 * the kind of results.
 */
public final class ListAdapter2 {
    public final int viewState;
    public final Object query;
    public final Object shortcutQuery;
    public final Object results;
    public final Object returnState;
    public final int resultKind;

    public ListAdapter2(int viewState, String query, String shortcutQuery, java.util.List results, ResourceVersion returnState, int resultKind) {
        this.viewState = viewState;
        this.query = query;
        this.shortcutQuery = shortcutQuery;
        this.results = results;
        this.returnState = returnState;
        this.resultKind = resultKind;
    }
}
