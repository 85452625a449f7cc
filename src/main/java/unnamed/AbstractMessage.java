package unnamed;

import java.io.IOException;

/**
 * Base for messages that measure their own size and write to a CodedOutputStream; writing may throw
 * IOException.
 */
public abstract class AbstractMessage {
    protected int memoizedHashCode;

    public abstract int measureSize(ControllerCallbacks controllerCallbacks);

    public abstract void writeTo(CodedOutputStream output) throws IOException;
}
