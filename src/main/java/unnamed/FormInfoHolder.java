package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the form info of the latest consent response, for the form loader to read.
 */
public final class FormInfoHolder {
    public final AtomicReference<FormInfo> current = new AtomicReference<>();
}
