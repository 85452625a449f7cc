/*
 * Incremental hash state in which update feeds bytes through a pending little-endian buffer. Each
 * full 16-byte block, taken either from that buffer by drainBlocks or straight from the input, is
 * mixed by processBlock into two 64-bit accumulators. totalLength counts only bytes consumed as
 * blocks, so bytes still pending are not included.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamingHasher {
    public final Comparable buffer;
    public final int chunkSize;
    public final int blockSize;
    public long accumulator1;
    public long accumulator2;
    public int totalLength;

    /**
     * Flips to read mode, consumes whole blocks, then compacts the leftover bytes to the front so
     * the buffer is back in write mode for the next put.
     */
    public void drainBlocks() {
        ByteBuffer buffer = (ByteBuffer)this.buffer;
        buffer.flip();
        while (buffer.remaining() >= this.blockSize) {
            this.processBlock(buffer);
        }
        buffer.compact();
    }

    // Mixes one 16-byte block into the two accumulators.
    public void processBlock(ByteBuffer byteBuffer) {
        long k1 = byteBuffer.getLong();
        long k2 = byteBuffer.getLong();
        long mixed = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L;
        k1 = this.accumulator1;
        k1 = Long.rotateLeft(k1 ^= mixed, 27);
        long sum = this.accumulator2;
        this.accumulator1 = sum = k1 + sum;
        this.accumulator1 = sum * 5L + 1390208809L;
        // This half uses the updated accumulator1, so the two halves must run in this order.
        this.accumulator2 = sum = Long.rotateLeft(sum = this.accumulator2 ^ (mixed = Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L), 31) + this.accumulator1;
        this.accumulator2 = sum * 5L + 944331445L;
        this.totalLength += 16;
    }

    public StreamingHasher update(byte[] bytes) {
        int length = bytes.length;
        ByteBuffer input = ByteBuffer.wrap(bytes, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        int remaining = input.remaining();
        ByteBuffer pending = (ByteBuffer)this.buffer;
        // Input that fits is buffered, and once fewer than 8 bytes stay free a block is drained;
        // adding 7 bytes to 10 pending leaves 6 free in the 23-byte default buffer, so one block
        // goes and 1 byte stays.
        if (remaining <= pending.remaining()) {
            pending.put(input);
            if (pending.remaining() < 8) {
                this.drainBlocks();
            }
            return this;
        }
        // Larger input first tops pending up to one chunk, then takes blocks straight from the
        // input and puts the leftover back into pending. With the defaults each update leaves
        // under 16 bytes pending, so toFill stays positive.
        int toFill = this.chunkSize - pending.position();
        for (int i = 0; i < toFill; ++i) {
            pending.put(input.get());
        }
        this.drainBlocks();
        while (input.remaining() >= this.blockSize) {
            this.processBlock(input);
        }
        pending.put(input);
        return this;
    }

    public StreamingHasher(int chunkSize, int blockSize, int totalLength, long accumulator1, long accumulator2, ByteBuffer buffer) {
        this.chunkSize = chunkSize;
        this.accumulator1 = accumulator1;
        this.blockSize = blockSize;
        this.totalLength = totalLength;
        this.buffer = buffer;
        this.accumulator2 = accumulator2;
    }

    public StreamingHasher() {
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.chunkSize = 16;
        this.blockSize = 16;
        this.accumulator1 = 0L;
        this.accumulator2 = 0L;
        this.totalLength = 0;
    }
}
