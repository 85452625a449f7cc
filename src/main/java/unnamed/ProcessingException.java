/*
 * Gson parse exception type with message, cause, and message-plus-cause constructors.
 */
package unnamed;

public final class ProcessingException extends com.google.gson.JsonParseException {
    private static final long serialVersionUID = 1;

    public ProcessingException(String msg) {
        super(msg);
    }

    public ProcessingException(String msg, Throwable t) {
        super(msg, t);
    }

    public ProcessingException(Throwable t) {
        super(t);
    }
}
