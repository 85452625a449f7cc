/*
 * Byte sink with its own buffer that can also be used as an NIO WritableByteChannel. Each write
 * method returns a BufferedSink, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends ByteSink, WritableByteChannel {
    Buffer2 buffer();

    @Override
    void flush();

    BufferedSink write(byte[] source);

    BufferedSink write(ByteString byteString);

    BufferedSink y(int bufferOffsetToWrite, byte[] sourceBuffer);

    BufferedSink writeByte(int i);

    BufferedSink D(long j);

    BufferedSink Q(long j);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int i);

    BufferedSink writeUtf8(String str);
}
