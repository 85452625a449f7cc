package unnamed;

/** A results page's section: the adapter that shows its grouped results. */
public final class ResultsSection {
    public final ResultsAdapter adapter;

    public ResultsSection(ResultsAdapter adapter) {
        this.adapter = adapter;
    }
}
