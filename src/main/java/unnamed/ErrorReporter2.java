/*
 * Runnable that, when run, builds a ConsentError whose code and message depend on kind. It
 * converts the error with asError and delivers it to the callback's onFormDismissed. Two static
 * helpers throw the standard exceptions for an exhausted sequence and an unexpected type.
 */
package unnamed;

// Reports a consent error chosen by kind to the callback.

public final class ErrorReporter2 implements Runnable {
    public final int kind;
    public final DispatchConsumer callback;

    /**
     * Takes the callback first and kind second.
     */
    public ErrorReporter2(DispatchConsumer callback1, int kind) {
        this.kind = kind;
        this.callback = callback1;
    }

    // Thrown where a route or iterator has nothing left (MiscTileHelper.findConnection).
    public static void noMoreElements() {
        throw new java.util.NoSuchElementException();
    }

    public static void unexpectedType(Class<?> type, String message) {
        // The message is followed directly by the Class's toString, for example "class
        // java.lang.String".
        throw new IllegalArgumentException(message + type);
    }

    @Override
    public final void run() {
        // Kind 0 uses code 1. Kinds 1, 2 and every other value use code 3, with the message shown.
        switch (kind) {
            case 0:
                callback.onFormDismissed(new ConsentError(1, "No consentInformation.").asError());
                break;
            case 1:
                callback.onFormDismissed(new ConsentError(3, "No valid response received yet.").asError());
                break;
            case 2:
                callback.onFormDismissed(new ConsentError(3, "Privacy options form is not required.").asError());
                break;
            default:
                callback.onFormDismissed(new ConsentError(3, "Privacy options form is being loading. Please try again later.").asError());
                break;
        }
    }
}
