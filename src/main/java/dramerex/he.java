package dramerex;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.DigestSource;

/**
 * Digest source over a region of a file, read through its channel.
 */
public final class he implements DigestSource {
    public final FileChannel channel;
    public final long start;
    public final long length;

    public he(FileChannel channel, long start, long length) {
        this.channel = channel;
        this.start = start;
        this.length = length;
    }

    @Override
    public final long size() {
        return length;
    }

    @Override
    public final void digest(MessageDigest[] digests, long offset, int size) throws IOException {
        ByteBuffer chunk = ByteBuffer.allocate(size);
        long position = start + offset;
        while (chunk.hasRemaining()) {
            int read = channel.read(chunk, position);
            if (read < 0) {
                throw new IOException("Unexpected end of file at " + position);
            }
            position += read;
        }
        chunk.flip();
        for (MessageDigest digest : digests) {
            chunk.position(0);
            digest.update(chunk);
        }
    }
}
