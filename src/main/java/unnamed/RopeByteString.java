/*
 * Joins two byte sequences without copying them and keeps the pair as a binary tree. Size, depth
 * and the left side's length are fixed at construction. Every positional operation splits at
 * leftLength: it recurses into one side, or into both when the range crosses the boundary,
 * shifting offsets for the right side. isBalanced compares the length with the Fibonacci minimum
 * for the rope's depth. equals walks both trees leaf by leaf. getBufferStream gathers one
 * read-only buffer per leaf into an input stream. Java serialization always writes a flat
 * byte-array copy, and reading a rope directly is rejected.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A byte sequence formed by joining two others, kept as a binary tree of pieces.
 */
public final class RopeByteString extends ByteSequence {

    /**
     * Minimum length of a balanced rope for each tree depth.
     */
    public static final int[] FIBONACCI_LENGTHS = {
        1,
        1,
        2,
        3,
        5,
        8,
        13,
        21,
        34,
        55,
        89,
        144,
        233,
        377,
        610,
        987,
        1597,
        2584,
        4181,
        6765,
        10946,
        17711,
        28657,
        46368,
        75025,
        121393,
        196418,
        317811,
        514229,
        832040,
        1346269,
        2178309,
        3524578,
        5702887,
        9227465,
        14930352,
        24157817,
        39088169,
        63245986,
        102334155,
        165580141,
        267914296,
        433494437,
        701408733,
        1134903170,
        1836311903,
        Integer.MAX_VALUE,
    };

    /**
     * Depths past the table's end yield Integer.MAX_VALUE, so only a rope of that length could
     * count as balanced there.
     */
    public static int minLengthForDepth(int depth) {
        if (depth >= FIBONACCI_LENGTHS.length) {
            return Integer.MAX_VALUE;
        }
        return FIBONACCI_LENGTHS[depth];
    }

    private static final long serialVersionUID = 1L;
    public final ByteSequence left;
    public final ByteSequence right;
    public final int leftLength;
    public final int totalLength;
    public final int depth;

    public RopeByteString(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        leftLength = left.size();
        totalLength = right.size() + leftLength;
        // A rope is one level deeper than its deeper child.
        depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
    }

    @Override
    public final int treeDepth() {
        return depth;
    }

    @Override
    public final byte internalByteAt(int index) {
        // No bounds check here; byteAt checks first. Example: with leftLength 5, index 7 reads
        // byte 2 of the right side.
        if (index < leftLength) {
            return left.internalByteAt(index);
        } else {
            return right.internalByteAt(index - leftLength);
        }
    }

    @Override
    public final byte byteAt(int index) {
        ByteSequence.checkIndex(index, totalLength);
        return internalByteAt(index);
    }

    @Override
    public final int size() {
        return totalLength;
    }

    @Override
    public final boolean isBalanced() {
        // Example: depth 4 needs at least 5 bytes, so a depth-4 rope holding 4 bytes is
        // unbalanced.
        int minLength = minLengthForDepth(depth);
        return totalLength >= minLength;
    }

    @Override
    public final ByteSequence substring(int beginIndex, int endIndex) {
        // The checked length lets empty and whole ranges return shared results without building a
        // new rope.
        final int length = ByteSequence.checkRange(beginIndex, endIndex, totalLength);
        if (length == 0) {
            return ByteSequence.EMPTY;
        } else if (length == totalLength) {
            return this;
        }
        if (endIndex <= leftLength) {
            // Substring on the left
            return left.substring(beginIndex, endIndex);
        } else if (beginIndex >= leftLength) {
            // Substring on the right
            return right.substring(beginIndex - leftLength, endIndex - leftLength);
        } else {
            // Split substring between both the left and the right.
            ByteSequence leftSub = left.substring(beginIndex, left.size());
            // Example: leftLength 5, size 10, substring(3, 8) gives left bytes 3..5 and right
            // bytes 0..3, a new 5-byte rope.
            ByteSequence rightSub = right.substring(0, endIndex - leftLength);
            return new RopeByteString(leftSub, rightSub);
        }
    }

    @Override
    public final void copyTo(
            int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
        // Example: leftLength 5, sourceOffset 3, numberToCopy 4 is the split case: 2 bytes come
        // from the left at targetOffset, then 2 from the right at targetOffset + 2.
        if (sourceOffset + numberToCopy <= leftLength) {
            left.copyTo(sourceOffset, targetOffset, numberToCopy, target);
        } else if (sourceOffset >= leftLength) {
            right.copyTo(sourceOffset - leftLength, targetOffset, numberToCopy, target);
        } else {
            // Source crosses left and right, so copy from two pieces.
            final int leftLength = this.leftLength - sourceOffset;
            left.copyTo(sourceOffset, targetOffset, leftLength, target);
            right.copyTo(0, targetOffset + leftLength, numberToCopy - leftLength, target);
        }
    }

    @Override
    public final String decodeString(Charset charset) {
        byte[] bytes = toByteArray();
        return new String(bytes, charset);
    }

    @Override
    public final void writeTo(ByteSink output) {
        // Left before right keeps the bytes in order.
        left.writeTo(output);
        right.writeTo(output);
    }

    @Override
    public final ByteBuffer asReadOnlyBuffer2() {
        // The read-only view stops callers writing into the array from toByteArray.
        return ByteBuffer.wrap(toByteArray()).asReadOnlyBuffer();
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        if (offset + length <= leftLength) {
            return left.partialHash(h, offset, length);
        } else if (offset >= leftLength) {
            return right.partialHash(h, offset - leftLength, length);
        } else {
            // Right and left.
            final int leftLength = this.leftLength - offset;
            // The left part's hash is passed as the starting value for the right part, so the two
            // calls chain like one pass over the range.
            h = left.partialHash(h, offset, leftLength);
            return right.partialHash(h, 0, length - leftLength);
        }
    }

    @Override
    public final int partialIsValidUtf8(int state, int offset, int length) {
        if (offset + length <= leftLength) {
            return left.partialIsValidUtf8(state, offset, length);
        } else if (offset >= leftLength) {
            return right.partialIsValidUtf8(state, offset - leftLength, length);
        } else {
            // Right and left.
            final int leftLength = this.leftLength - offset;
            // The state left by the left part is fed into the right part, in the same way as
            // partialHash.
            state = left.partialIsValidUtf8(state, offset, leftLength);
            return right.partialIsValidUtf8(state, 0, length - leftLength);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteSequence)) {
            return false;
        }

        final ByteSequence otherString = (ByteSequence) other;
        // Sequences of different lengths never match, so the leaf walk is skipped.
        if (totalLength != otherString.size()) {
            return false;
        }
        if (totalLength == 0) {
            return true;
        }

        // Cached hashes, when both are set, must match.
        int thisHash = hash;
        int thatHash = otherString.hash;
        // A cached hash of 0 means not yet computed, so a mismatch counts only when both are set.
        if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
            return false;
        }

        // Walk the leaves of both sides together and compare the overlapping parts.
        TreeNodeIterator thisStack = new TreeNodeIterator(this);
        AbstractTreeNode thisString = thisStack.next();
        TreeNodeIterator thatStack = new TreeNodeIterator(otherString);
        AbstractTreeNode thatString = thatStack.next();
        int thisOffset = 0;
        int thatOffset = 0;
        int thisRemainingLength = thisString.size();
        int thatRemainingLength = thatString.size();

        for (int pos = 0; pos < totalLength; ) {

            // Each step compares the overlap of the two current leaves.
            int stepLength = Math.min(thisRemainingLength, thatRemainingLength);

            boolean stepEquals;
            // At least one side always sits at offset 0, because a side that finishes its leaf
            // restarts at 0 on the next one. That side's leaf is the receiver, and the other
            // side's offset is passed in. Example: leaves 3+5 against 4+4 give steps of 3, 1 and
            // 4.
            if (thisOffset == 0) {
                stepEquals = thisString.matchesRange(thatString, thatOffset, stepLength);
            } else {
                stepEquals = thatString.matchesRange(thisString, thisOffset, stepLength);
            }

            if (!stepEquals) {
                return false;
            }

            pos += stepLength;

            // Overshooting the total length means the leaves' sizes disagree with totalLength;
            // that is reported as an illegal state.
            if (pos >= totalLength) {
                if (pos == totalLength) {
                    break;
                }
                AppLogger.illegalState();
                return false;
            }

            if (stepLength == thisRemainingLength) {
                thisString = thisStack.next();
                thisOffset = 0;
                thisRemainingLength = thisString.size();
            } else {
                thisOffset += stepLength;
                thisRemainingLength -= stepLength;
            }
            if (stepLength == thatRemainingLength) {
                thatString = thatStack.next();
                thatOffset = 0;
                thatRemainingLength = thatString.size();
            } else {
                thatOffset += stepLength;
                thatRemainingLength -= stepLength;
            }
        }

        return true;
    }

    @Override
    public final Iterator iterator() {
        return new ByteChunkIterator(this);
    }

    @Override
    public final boolean isValidUtf8() {
        // A state of 0 marks complete, valid UTF-8.
        int state = left.partialIsValidUtf8(0, 0, leftLength);
        // Chaining the state from left into right checks the join; a final 0 means the whole rope
        // is valid.
        return right.partialIsValidUtf8(state, 0, right.size()) == 0;
    }

    @Override
    public final CodedInputStream getBufferStream() {
        ArrayList<ByteBuffer> byteBuffers = new ArrayList<>();
        // The stack holds the ropes whose right sides are still to be visited; its capacity starts
        // at the depth.
        ArrayDeque<RopeByteString> stack = new ArrayDeque<>(depth);
        stack.push(this);

        // Descend the left side down to the first leaf.
        ByteSequence leftmost;
        RopeByteString ropeLeft;
        for (leftmost = this.left; leftmost instanceof RopeByteString; leftmost = ropeLeft.left) {
            ropeLeft = (RopeByteString) leftmost;
            stack.push(ropeLeft);
        }
        ByteSequence next;
        // Each pass records one leaf's buffer and looks ahead to the next non-empty leaf by
        // popping a rope and descending its right child's left spine.
        for (ByteSequence leaf = (AbstractTreeNode) leftmost; leaf != null; leaf = next) {
            next = null;
            if (leaf == null) {
                Failures.noSuchElement();
                return null;
            }
            // Find the next non-empty leaf.
            while (!stack.isEmpty()) {
                ByteSequence candidate;
                RopeByteString ropeCandidate;
                for (candidate = stack.pop().right; candidate instanceof RopeByteString; candidate = ropeCandidate.left) {
                    ropeCandidate = (RopeByteString) candidate;
                    stack.push(ropeCandidate);
                }
                ByteSequence leafCandidate = (AbstractTreeNode) candidate;
                if (!leafCandidate.isEmpty()) {
                    next = leafCandidate;
                    break;
                }
            }
            byteBuffers.add(leaf.asReadOnlyBuffer2());
        }

        // Bit 1: array-backed buffers, bit 2: direct buffers, bit 4: other buffers.
        int bufferKinds = 0;
        int totalSize = 0;
        for (ByteBuffer buffer : byteBuffers) {
            totalSize += buffer.remaining();
            if (buffer.hasArray()) {
                bufferKinds |= 1;
                continue;
            }
            if (buffer.isDirect()) {
                bufferKinds |= 2;
                continue;
            }
            bufferKinds |= 4;
        }
        // Only when every buffer is direct is the direct-buffer input used, with the summed
        // remaining bytes. An empty list gives 0 and takes the chunk-stream path.
        if (bufferKinds == 2) {
            return new DirectBuffersInput(totalSize, byteBuffers);
        }
        BufferChunkStream stream = new BufferChunkStream();
        stream.chunkIterator = byteBuffers.iterator();
        stream.totalLength = 0;
        for (ByteBuffer buffer : byteBuffers) {
            // This counts buffers, not bytes.
            stream.totalLength++;
        }
        stream.currentIndex = -1;
        // With no buffer to start on, the stream is set to an empty chunk at position 0.
        if (!stream.prepareNextBuffer()) {
            stream.currentChunk = InternalConstants.EMPTY_BYTES;
            stream.currentIndex = 0;
            stream.currentOffset = 0;
            stream.totalOffset = 0L;
        }
        return CodedInputStream.newInstance(stream);
    }

    /**
     * Serializes as a flat copy of the bytes.
     */
    public Object writeReplace() {
        byte[] bytes = toByteArray();
        return new ByteArrayString(bytes);
    }

    /**
     * Ropes are only serialized through {@link #writeReplace}.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        // Any stream holding a rope's own fields fails here, since writeReplace never writes them.
        throw new InvalidObjectException(
                "RopeByteStream instances are not to be serialized directly");
    }
}
