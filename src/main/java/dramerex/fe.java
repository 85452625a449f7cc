package dramerex;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import unnamed.DigestSource;

/**
 * Digest source over the remaining bytes of a buffer. The buffer is sliced once, so later
 * position changes on it do not matter.
 */
public final class fe implements DigestSource {
    public final ByteBuffer buffer;

    public fe(ByteBuffer buffer) {
        this.buffer = buffer.slice();
    }

    @Override
    public final long size() {
        return buffer.capacity();
    }

    @Override
    public final void digest(MessageDigest[] digests, long offset, int size) {
        ByteBuffer region;
        synchronized (buffer) {
            buffer.position(0);
            buffer.limit((int) offset + size);
            buffer.position((int) offset);
            region = buffer.slice();
        }
        for (MessageDigest digest : digests) {
            region.position(0);
            digest.update(region);
        }
    }
}
