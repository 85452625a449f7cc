package unnamed;

import java.io.IOException;

/** A storage operation the backend cannot do as asked (ShortCircuitConverter). */
public final class StorageOperationException extends IOException {
    public StorageOperationException(String message) {
        super(message);
    }
}
