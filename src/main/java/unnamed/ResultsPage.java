package unnamed;

/** A page of search results; state holds its PageState. */
public final class ResultsPage {
    public Object state;
}
