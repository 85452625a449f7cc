package unnamed;

/**
 * Data source with a buffer view and a collect taking a continuation.
 */
public interface DataSource {
    Object collect(BinaryAction binaryAction, SuspendContinuation3 continuation);

    SourceFlow getData();

}
