package unnamed;

/** A section of a results page and the adapter that lists its items. */
public final class ResultsSection {
    public ResultsAdapter adapter;
}
