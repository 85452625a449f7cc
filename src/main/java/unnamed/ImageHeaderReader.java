package unnamed;

import java.io.IOException;

/** Reads an image file's header big-endian from a stream, for telling its format and orientation. */
public interface ImageHeaderReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    long skip(long count) throws IOException;

    int readBytes(int byteCount, byte[] buffer) throws IOException;
}
