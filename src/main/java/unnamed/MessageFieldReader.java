package unnamed;

import java.io.IOException;

public interface MessageFieldReader {

    /**
     * Reads the field for tag from input into target. Reading can fail with IOException.
     */
    int readField(ReadableBuffer input, int tag, Object target, int parentOffset)
        throws IOException;
}
