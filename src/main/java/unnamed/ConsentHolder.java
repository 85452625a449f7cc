package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the latest consent data.
 */
public final class ConsentHolder {
    public final AtomicReference value = new AtomicReference();
}
