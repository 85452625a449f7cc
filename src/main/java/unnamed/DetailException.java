/*
 * Exception that passes its message straight to InvalidDetailException.
 */
package unnamed;

public final class DetailException extends InvalidDetailException {
    public DetailException(String errorMessage) {
        super(errorMessage);
    }
}
