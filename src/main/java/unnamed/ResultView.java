package unnamed;

/** Shows a result item next to the source's current result. */
public interface ResultView {
    void applyResult(ResultItem item, Object current);
}
