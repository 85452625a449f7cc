package unnamed;

import java.util.logging.Logger;

/** The logger exceptions suppressed while closing resources are written to. */
public final class Closers {
    public static final Logger LOGGER = Logger.getLogger(Closers.class.getName());

    private Closers() {
    }
}
