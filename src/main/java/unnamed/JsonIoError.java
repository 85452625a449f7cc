package unnamed;

/**
 * Thrown when reading a JSON source fails with an I/O error.
 */
public class JsonIoError extends RuntimeException {
    public JsonIoError(Throwable cause) {
        super(cause);
    }
}
