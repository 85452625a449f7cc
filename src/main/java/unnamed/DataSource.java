package unnamed;

/**
 * Data source with a buffer view and a fetch taking a continuation.
 */
public interface DataSource {
    Object fetch(BinaryAction binaryAction, SuspendContinuation3 continuation);

    SourceFlow getData();

}
