/*
 * Declares a source of bytes that is also a readable channel, with methods to require, peek, skip,
 * search and read primitives, strings and arrays.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Implementations must also meet the ReadableByteChannel contract, so one object serves both
 * callers.
 */
public interface ByteSource extends ByteSource2, ReadableByteChannel {
    void require(long byteCount);

    InputStream inputStream();

    ByteBlock peek(long peekByteNumber);

    byte readByte();

    int readInt();

    long readLongLe() throws EOFException;

    short readShort();

    String readString(Charset charset);

    String readUtf8(long byteCount) throws EOFException;

    byte[] readByteArray();

    String readUtf8Line() throws EOFException;

    int select(ItemList2 options);

    long indexOf(Buffer2 bytes);

    void skip(long byteCount);
}
