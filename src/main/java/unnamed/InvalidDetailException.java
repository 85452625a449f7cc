package unnamed;

/**
 * Exception whose detail message, when given, must not be empty.
 */
public class InvalidDetailException extends Exception {
    public InvalidDetailException(String str) {
        super(str);
        // Runs after super because Java requires the super call first.
        AppUtils3.checkNotEmptyWithMessage(str, "Detail message must not be empty");
    }

    public InvalidDetailException(String str, Throwable th) {
        super(str, th);
        AppUtils3.checkNotEmptyWithMessage(str, "Detail message must not be empty");
    }

    /**
     * Without a message nothing is checked; only a supplied message must be non-empty.
     */
    public InvalidDetailException() {
    }
}
