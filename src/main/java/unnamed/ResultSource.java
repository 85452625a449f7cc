package unnamed;

/** Holds a finished result until it is handed on (DeferredTask 10 passes it to a ResultSink). */
public interface ResultSource {
    Object getResult();

    /** The result held now. */
    default Object current() {
        return getResult();
    }
}
