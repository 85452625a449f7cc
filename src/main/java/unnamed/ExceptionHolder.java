package unnamed;

import java.io.IOException;

/**
 * Keeps the first IOException a decode ran into, so the image callback that follows can recycle
 * its bitmap and rethrow it (TypedHolder.onImageLoaded).
 */
public final class ExceptionHolder {
    public IOException exception;

    /** Records e unless an earlier exception is already kept. */
    public final void record(IOException e) {
        if (this.exception == null) {
            this.exception = e;
        }
    }
}
