/*
 * Declares the upload handling contract, with one shared default instance and an attach step that
 * only checks its handle for null.
 */
package unnamed;

import java.util.Objects;

public abstract class UploadHandler {
    public static final DefaultUploadHandler INSTANCE = new DefaultUploadHandler();

    public abstract void handle(UploadStreamObserver streamObserver);

    public void attach(UploadOperation uploadOperation, UploadCancellationHandle uploadCancellationHandle) {
        // Only a null handle fails, with a NullPointerException; the operation is not checked or
        // used.
        Objects.requireNonNull(uploadCancellationHandle);
    }
}
