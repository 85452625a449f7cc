/*
 * Exception type that passes an error message to the dramerex.z4 base.
 */
package unnamed;

public final class ErrorMessageException extends dramerex.z4 {
    public ErrorMessageException(String errorMessage) {
        super(errorMessage);
    }
}
