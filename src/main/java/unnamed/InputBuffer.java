package unnamed;

import java.nio.ByteBuffer;

/** Readable bytes that can be drained into a ByteBuffer, up to its limit. */
public interface InputBuffer {
    void readInto(ByteBuffer dst);
}
