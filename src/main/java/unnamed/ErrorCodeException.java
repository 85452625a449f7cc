/*
 * Exception that carries an integer code alongside its message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int i, String str) {
        super(str);
        this.code = i;
    }
}
