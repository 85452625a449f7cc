package unnamed;

import java.io.IOException;

/**
 * Base for messages that measure their own size and write to an OutputWriter; writing may throw
 * IOException.
 */
public abstract class AbstractMessage {
    protected int memoizedHashCode;

    public abstract int measureSize(ControllerCallbacks controllerCallbacks);

    public abstract void writeTo(OutputWriter output) throws IOException;
}
