/*
 * Decodes protocol-buffer wire-format values from a byte array, reading forward from pos and never
 * past limit. The fixed-width, varint, string and bytes readers all advance pos, and they throw
 * InvalidUtf8Exception when the data would run past limit. pushLimit narrows limit to a nested
 * message's end by hiding the rest of the region in bufferSizeAfterLimit, and popLimit with the
 * returned value restores it. readTag records lastTag so that checkLastTagWas can confirm group
 * ends while skipField walks a group. Exceptions from the read paths escape unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

// Proto-like binary coded stream reader targeting a contiguous byte array.
public final class ProtoByteReader extends InsetsListenerInfo {
    /**
     * Bytes between the pushed limit and the true end of the region, hidden from every reader.
     * recomputeBufferSizeAfterLimit adds them back before it recomputes.
     */
    public int bufferSizeAfterLimit;
    /**
     * Measured from bufferStart, like getTotalBytesRead. Integer.MAX_VALUE means no nested limit
     * is active.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Holds the last value readTag returned, or 0 once the end is reached, for checkLastTagWas.
     */
    public int lastTag;
    public final byte[] buffer;
    // End of the readable region, already reduced by the current limit.
    public int limit;
    // Current read position in the buffer.
    public int pos;
    /**
     * The constructor's offset. getTotalBytesRead and the limit arithmetic both measure from here.
     */
    public final int bufferStart;

    public ProtoByteReader(byte[] buf, int offset, int length, boolean copyBuffer) {
        super(2, (byte) 0);
        this.buffer = buf;
        // limit is an absolute array index: offset 4 with length 10 gives pos 4 and limit 14.
        this.limit = length + offset;
        this.pos = offset;
        this.bufferStart = offset;
    }

    @Override
    public final int readSFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public final long readSFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public final int readSInt32() {
        int v = readRawVarint32();
        // Zigzag decoding: 3 gives 1 ^ -1 = -2, and 4 gives 2 ^ 0 = 2, so small magnitudes of
        // either sign stay short on the wire.
        return (v >>> 1) ^ -(v & 1);
    }

    @Override
    public final long readSInt64() {
        long v = readRawVarint64();
        // The same zigzag mapping on 64 bits. The unsigned shift keeps the encoded sign bit from
        // spreading into the result.
        return (v >>> 1) ^ -(v & 1);
    }

    @Override
    public final String readString() {
        try {
            int length = this.readRawVarint32();
            String str;
            // A length within the remaining bytes is decoded in place, and zero returns an empty
            // string without touching the buffer. A negative length throws negativeSize, and one
            // past limit throws truncatedMessage.
            if (length > 0 && length <= this.limit - this.pos) {
                byte[] buf = this.buffer;
                int pos = this.pos;
                str = new String(buf, pos, length, Charsets.UTF_8);
                this.pos += length;
                return str;
            } else if (length == 0) {
                return "";
            } else {
                if (length < 0) {
                    throw InvalidUtf8Exception.negativeSize();
                } else {
                    throw InvalidUtf8Exception.truncatedMessage();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final String readStringRequireUtf8() {
        try {
            String str;
            int length = this.readRawVarint32();
            if (length > 0 && length <= this.limit - this.pos) {
                byte[] buf = this.buffer;
                int offset = this.pos;
                // Decoding goes through Utf8Utils2.byteAccessor, where readString uses the String
                // constructor.
                str = Utf8Utils2.byteAccessor.decodeUtf8(buf, offset, length);
                this.pos += length;
                return str;
            } else if (length == 0) {
                return "";
            } else {
                if (length <= 0) {
                    throw InvalidUtf8Exception.negativeSize();
                } else {
                    throw InvalidUtf8Exception.truncatedMessage();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final int readTag() {
        try {
            // At limit, 0 is returned and stored as the end marker, which is why a real tag whose
            // field number is 0 is rejected below. Tag 0x08 is field 1 with wire type 0, while
            // tags 0x00 to 0x07 would carry field 0.
            if (this.isAtEnd()) {
                this.lastTag = 0;
                return 0;
            } else {
                int tag = this.readRawVarint32();
                this.lastTag = tag;
                if (tag >>> 3 == 0) {
                    throw new InvalidUtf8Exception(
                            "Protocol message contained an invalid tag (zero).");
                }
                return tag;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Read a {@code int32} field value from the stream.
     */
    @Override
    public final int readInt32() {
        return readRawVarint32();
    }

    /**
     * Read a {@code int64} field value from the stream.
     */
    @Override
    public final long readInt64() {
        return readRawVarint64();
    }

    /**
     * Reads and discards a single field, given its tag value.
     *
     * @return {@code false} if the tag is an {@code endgroup} tag, in which case nothing is skipped.
     *     Otherwise, returns {@code true}.
     */
    @Override
    public final boolean skipField(int tag) throws IOException {
        // The low three bits of a tag hold the wire type, and the field number sits above them.
        int wireType = tag & 0x7;
        switch (wireType) {
            case 0: // varint
                // Optimize for common case where there are enough bytes available to read
                // the field.
                if (this.limit - this.pos >= 10) {
                    // A varint has at most 10 bytes, so with 10 available no bounds check is
                    // needed. The first byte with its high bit clear, which is non-negative as a
                    // Java byte, ends the skip.
                    final byte[] buffer = this.buffer;
                    for (int i = 0; i < 10; i++) {
                        if (buffer[this.pos++] >= 0) {
                            return true;
                        }
                    }
                    throw InvalidUtf8Exception.malformedVarint();
                } else {
                    // Near limit each byte is bounds-checked before it is read, so running out
                    // throws truncatedMessage instead of reading past limit.
                    for (int i = 0; i < 10; i++) {
                        if (this.pos == this.limit) {
                            throw InvalidUtf8Exception.truncatedMessage();
                        }
                        if (buffer[this.pos++] >= 0) {
                            return true;
                        }
                    }
                    throw InvalidUtf8Exception.malformedVarint();
                }
            case 5: // fixed32
                skipRawBytes(4);
                return true;
            case 1: // fixed64
                skipRawBytes(8);
                return true;
            case 2: // length-delimited
                // The length varint is read first, then that many bytes are skipped.
                skipRawBytes(readRawVarint32());
                return true;
            case 3: // start group
                skipGroup();
                // The matching end tag keeps the field number with wire type 4, so start tag 0x0B
                // for field 1 expects 0x0C.
                checkLastTagWas(tag >>> 3 << 3 | 4);
                return true;
            case 4: // end group
                // Nothing is consumed here. false tells the caller it has reached an end-group
                // tag.
                return false;
            default:
                throw InvalidUtf8Exception.invalidWireType();
        }
    }

    /** Read a 32-bit little-endian integer from the stream. */
    public final int readRawLittleEndian32() {
        try {
            int pos = this.pos;
            // The length is checked before pos moves, so a truncated read leaves pos unchanged.
            if (this.limit - pos < 4) {
                throw InvalidUtf8Exception.truncatedMessage();
            } else {
                this.pos = pos + 4;
                byte[] buf = this.buffer;
                int b0 = buf[pos] & 0xFF;
                int b1 = buf[pos + 1] & 0xFF;
                int b2 = buf[pos + 2] & 0xFF;
                int b3 = buf[pos + 3] & 0xFF;
                // Masking with 0xFF stops sign extension. Bytes 01 02 03 04 give 0x04030201.
                return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /** Read a 64-bit little-endian integer from the stream. */
    public final long readRawLittleEndian64() {
        try {
            int pos = this.pos;
            if (this.limit - pos < 8) {
                throw InvalidUtf8Exception.truncatedMessage();
            } else {
                this.pos = pos + 8;

                byte[] buf = this.buffer;
                // The bytes are widened to long before shifting, because an int shift by 32 or
                // more would have its count masked to five bits.
                long b0 = buf[pos] & 0xFF;
                long b1 = buf[pos + 1] & 0xFF;
                long b2 = buf[pos + 2] & 0xFF;
                long b3 = buf[pos + 3] & 0xFF;
                long b4 = buf[pos + 4] & 0xFF;
                long b5 = buf[pos + 5] & 0xFF;
                long b6 = buf[pos + 6] & 0xFF;
                long b7 = buf[pos + 7] & 0xFF;
                return b0
                        | (b1 << 8)
                        | (b2 << 16)
                        | (b3 << 24)
                        | (b4 << 32)
                        | (b5 << 40)
                        | (b6 << 48)
                        | (b7 << 56);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /** Read a raw Varint from the stream. If larger than 32 bits, discard the upper bits. */
    public final int readRawVarint32() {
        int pos = this.pos;
        int limit = this.limit;
        if (limit != pos) {
            end:
            {
                int curPos = pos + 1;
                byte[] buf = this.buffer;
                byte b0 = buf[pos];
                // Single-byte values from 0 to 127 return at once.
                if (b0 >= 0) {
                    this.pos = curPos;
                    return b0;
                }

                // The unrolled path runs only when at least 10 bytes remain from pos, so none of
                // its reads need bounds checks. Shorter tails go to the slow path.
                if (limit - curPos >= 9) {
                    curPos = pos + 2;
                    byte b1;
                    int x;
                    // Each step XORs in the next shifted byte while the sign shows whether it
                    // continued, and the constants cancel the leftover continuation and
                    // sign-extension bits. Example: 0xAC 0x02 gives 0xFFFFFEAC, which is negative,
                    // and XOR with 0xffffff80 leaves 300.
                    x = b0 ^ (buf[curPos - 1] << 7);
                    if (x < 0) {
                        x ^= 0xffffff80;
                    } else {
                        curPos = pos + 3;
                        x = x ^ (buf[curPos - 1] << 14);
                        if (x >= 0) {
                            x ^= 0x00003f80;
                        } else {
                            curPos = pos + 4;
                            x ^= (buf[curPos - 1] << 21);
                            if (x < 0) {
                                x ^= 0xffe03f80;
                            } else {
                                curPos = pos + 5;
                                b1 = buf[curPos - 1];
                                // Bits of the fifth byte beyond bit 31 fall off. Bytes six to ten
                                // are only scanned for their continuation bit, so a 64-bit varint
                                // still yields its low 32 bits.
                                x ^= (b1 << 28);
                                x ^= 0xfe03f80;
                                if (b1 < 0) {
                                    curPos = pos + 6;
                                    if (buf[curPos - 1] < 0) {
                                        curPos = pos + 7;
                                        if (buf[curPos - 1] < 0) {
                                            curPos = pos + 8;
                                            if (buf[curPos - 1] < 0) {
                                                curPos = pos + 9;
                                                if (buf[curPos - 1] < 0) {
                                                    curPos = pos + 10;
                                                    if (buf[curPos - 1] < 0) {
                                                        // A tenth byte still marked as continuing leaves pos
                                                        // unmoved. The slow path then rereads from pos and
                                                        // ends in malformedVarint.
                                                        break end;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    this.pos = curPos;
                    return x;
                }
            }
        }

        // Also reached at limit or near it. Casting the slow path's long keeps the low 32 bits.
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Uses the same unrolled XOR decoding as readRawVarint32 but folds up to ten bytes into a
     * long. Each constant removes the continuation and sign-extension bits the earlier bytes left
     * behind.
     */
    public final long readRawVarint64() {
        int curPos = this.pos;
        int limit = this.limit;
        if (limit != curPos) {
            end:
            {
                int offset = curPos + 1;
                byte[] buf = this.buffer;
                byte b0 = buf[curPos];
                if (b0 >= 0) {
                    this.pos = offset;
                    return b0;
                }

                if (limit - offset >= 9) {
                    offset = curPos + 2;
                    byte b1;
                    long x;
                    x = b0 ^ (buf[offset - 1] << 7);
                    if (x < 0) {
                        x ^= 0xffffffffffffff80L;
                    } else {
                        offset = curPos + 3;
                        x = x ^ (buf[offset - 1] << 14);
                        if (x >= 0) {
                            x ^= 0x0000000000003f80L;
                        } else {
                            offset = curPos + 4;
                            x ^= buf[offset - 1] << 21;
                            if (x < 0) {
                                x ^= 0xffffffffffe03f80L;
                            } else {
                                offset = curPos + 5;
                                x ^= (long) buf[offset - 1] << 28;
                                if (x >= 0) {
                                    x ^= 0x000000000fe03f80L;
                                } else {
                                    offset = curPos + 6;
                                    x ^= (long) buf[offset - 1] << 35;
                                    if (x < 0) {
                                        x ^= 0xfffffff80fe03f80L;
                                    } else {
                                        offset = curPos + 7;
                                        x ^= (long) buf[offset - 1] << 42;
                                        if (x >= 0) {
                                            x ^= 0x00003f80fe03f80L;
                                        } else {
                                            offset = curPos + 8;
                                            x ^= (long) buf[offset - 1] << 49;
                                            if (x < 0) {
                                                x ^= 0xfffe03f80fe03f80L;
                                            } else {
                                                offset = curPos + 9;
                                                b1 = buf[offset - 1];
                                                x = x ^ (((long) b1) << 56);
                                                x ^= 0xfe03f80fe03f80L;
                                                // After nine bytes, a negative x means the ninth
                                                // byte carried a continuation bit, so the tenth byte
                                                // must end the varint or the slow path reports it.
                                                if (x < 0) {
                                                    offset = curPos + 10;
                                                    if (buf[offset - 1] < 0) {
                                                        break end;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    this.pos = offset;
                    return x;
                }
            }
        }

        return readRawVarint64SlowPath();
    }

    /** Variant of readRawVarint64 for when uncomfortably close to the limit. */
    public final long readRawVarint64SlowPath() {
        try {
            long result = 0;
            // Runs ten passes at most, for shifts 0 through 63. Bytes 0x96 0x01 give 0x16 | 1 << 7
            // = 150. Hitting limit throws truncatedMessage, and a tenth byte that still continues
            // throws malformedVarint.
            for (int shift = 0; shift < 64; shift += 7) {
                int pos = this.pos;
                if (pos == this.limit) {
                    throw InvalidUtf8Exception.truncatedMessage();
                }
                this.pos = pos + 1;
                byte b = this.buffer[pos];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw InvalidUtf8Exception.malformedVarint();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Example: with bufferStart 0 and a region end at 100, pushLimit(20) at pos 10 sets
     * currentLimit 30. Here limit becomes 100, 100 > 30, so 70 bytes are hidden and limit becomes
     * 30. popLimit(Integer.MAX_VALUE) adds the 70 back and hides nothing.
     */
    public final void recomputeBufferSizeAfterLimit() {
        this.limit += this.bufferSizeAfterLimit;
        int bufferEnd = this.limit;
        // The region length measured from bufferStart, so it can be compared with currentLimit.
        int newLimit = bufferEnd - this.bufferStart;
        if (newLimit > this.currentLimit) {
            // Limit is in current buffer.
            this.bufferSizeAfterLimit = newLimit - this.currentLimit;
            this.limit = bufferEnd - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    /**
     * Skips {@code size} bytes from the buffer without copying them out.
     */
    public final void skipRawBytes(final int size) throws InvalidUtf8Exception {
        // A size in range advances pos. A negative size throws negativeSize, and one past limit
        // throws truncatedMessage, and in both cases pos does not move.
        if (size >= 0 && size <= (this.limit - this.pos)) {
            // We have all the bytes we need already.
            this.pos += size;
            return;
        }

        if (size < 0) {
            throw InvalidUtf8Exception.negativeSize();
        }
        throw InvalidUtf8Exception.truncatedMessage();
    }

    /**
     * Verifies that the last call to readTag() returned the given tag value. This is used to verify
     * that a nested group ended with the correct end tag.
     */
    @Override
    public final void checkLastTagWas(final int value) throws InvalidUtf8Exception {
        if (this.lastTag != value) {
            throw new InvalidUtf8Exception(
                    "Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public final int getTotalBytesRead() {
        // Relative to the constructor offset: offset 4 with pos 9 gives 5.
        return this.pos - this.bufferStart;
    }

    @Override
    public final boolean isAtEnd() {
        // limit reflects any pushed limit, so this is also true at the end of a nested message.
        return this.pos == this.limit;
    }

    /** Restores {@code currentLimit} to a value returned by {@link #pushLimit(int)}. */
    @Override
    public final void popLimit(int oldLimit) {
        // Takes the value pushLimit returned, so nested limits have to be popped in the reverse
        // order they were pushed.
        this.currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    @Override
    public final int pushLimit(int byteLimit) throws InvalidUtf8Exception {
        if (byteLimit < 0) {
            throw InvalidUtf8Exception.negativeSize();
        }
        // Turns the length into an offset from bufferStart. A sum past Integer.MAX_VALUE wraps
        // negative and is rejected.
        byteLimit += getTotalBytesRead();
        if (byteLimit < 0) {
            throw new InvalidUtf8Exception("Failed to parse the message.");
        }
        int oldLimit = this.currentLimit;
        // A nested limit may not extend past the enclosing one.
        if (byteLimit <= oldLimit) {
            this.currentLimit = byteLimit;
        } else {
            throw InvalidUtf8Exception.truncatedMessage();
        }
        recomputeBufferSizeAfterLimit();
        // The caller passes this value back to popLimit once the nested data is read.
        return oldLimit;
    }

    @Override
    public final boolean readBool() {
        // Reads the full 64-bit varint, so any nonzero encoding is true, including one with only
        // bits above 32 set.
        return readRawVarint64() != 0;
    }

    @Override
    public final ByteString readBytes() throws InvalidUtf8Exception {
        byte[] bytes;
        int size = this.readRawVarint32();
        byte[] buf = this.buffer;
        // A size within the remaining bytes is copied into a ByteString, and zero returns the
        // shared empty instance. A size past limit throws truncatedMessage, and a negative size
        // throws negativeSize.
        if (size > 0 && size <= (this.limit - this.pos)) {
            int pos = this.pos;
            ByteString result = ByteString.copyFrom(buf, pos, size);
            this.pos += size;
            return result;
        } else if (size == 0) {
            return ByteStrings.EMPTY;
        } else {
            if (size > 0 && size <= (this.limit - this.pos)) {
                // Fast path:  We already have the bytes in a contiguous buffer, so
                //   just copy directly from it.
                int pos = this.pos;
                // End of bytes to read
                int newPos = size + pos;
                bytes = Arrays.copyOfRange(buf, pos, newPos);
                this.pos = newPos;
            } else if (size > 0) {
                throw InvalidUtf8Exception.truncatedMessage();
            } else if (size == 0) {
                bytes = Charsets.EMPTY_BYTE_ARRAY;
            } else {
                throw InvalidUtf8Exception.negativeSize();
            }

            return new ByteString(bytes);
        }
    }

    @Override
    public final double readDouble() {
        // The eight little-endian bytes are reinterpreted as IEEE 754 bits, not converted
        // numerically.
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public final int readEnum() {
        return readRawVarint32();
    }

    @Override
    public final int readFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public final long readFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public final float readFloat() {
        // The four little-endian bytes are reinterpreted as float bits.
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public final int readUInt32() {
        return readRawVarint32();
    }

    @Override
    public final long readUInt64() {
        return readRawVarint64();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter is erased and does nothing at runtime, so a checked
        // exception passes through undeclared. The RuntimeException return type lets callers write
        // throw rethrowUnchecked(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
