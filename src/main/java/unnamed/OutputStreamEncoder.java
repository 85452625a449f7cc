/*
 * Writes protobuf-style wire format into a fixed byte buffer and hands the buffered bytes to the
 * stream when space runs out. Each field method first reserves its worst-case byte count through
 * ensureSpace, which flushes when too little room is left. The encode and writeFixed helpers then
 * store bytes without any bounds checks, advancing position as they go. A tag is fieldNumber << 3
 * | wireType, with wire type 0 for varints, 1 for fixed64, 2 for length-delimited data and 5 for
 * fixed32. Strings and byte arrays larger than the buffer bypass it. Buffered bytes reach the
 * stream only through flushBuffer, so a final flushBuffer call is needed after the last write.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffered encoder for varints, fixed-width values and length-delimited data that flushes
 * its buffer to an {@link OutputStream}.
 */
public final class OutputStreamEncoder extends CodedEncoder
{
    public final OutputStream out;
    /**
     * Pending output is buffer[0, position), and limit equals buffer.length.
     */
    public final byte[] buffer;
    public final int limit;
    public int position;

    /**
     * The buffer holds at least 20 bytes; a negative {@code bufSize} is rejected.
     */
    public OutputStreamEncoder(OutputStream stream, int bufSize)
    {
        if (stream != null)
        {
            if (bufSize < 0)
            {
                ErrorReporter.reportIllegalArgument("bufferSize must be >= 0");
                throw null;
            }
        }
        else
        {
            ErrorReporter.reportNullArgument("out");
            throw null;
        }
        out = stream;
        // The buffer is at least 20 bytes because the largest single ensureSpace request is 20 and
        // must fit in an empty buffer after a flush. For example, a bufSize of 0 gives a 20-byte
        // buffer.
        byte[] bytes0 = new byte[Integer.max(bufSize, 20)];
        buffer = bytes0;
        limit = bytes0.length;
    }

    public final void ensureSpace(int size) throws IOException
    {
        // This only flushes; it cannot create more than limit bytes of room, so size must never
        // exceed limit.
        if (limit - position < size)
        {
            flushBuffer();
        }
    }

    public final void flushBuffer() throws IOException
    {
        // Sends buffer[0, position) and starts over at 0. When position is 0 this writes zero
        // bytes.
        out.write(this.buffer, 0, position);
        position = 0;
    }

    /**
     * Emits 7 bits per byte, low bits first, with the high bit set on every byte except the last.
     * For example, 300 becomes 0xAC 0x02. The shift is unsigned, so a negative int takes 5 bytes.
     * There is no bounds check, so callers reserve up to 5 bytes.
     */
    public final void encodeVarint32(int value)
    {
        // Both branches produce the same bytes; unsafeArrays only chooses UnsafeAccess.putByte
        // over a plain array store.
        if (CodedEncoder.unsafeArrays)
        {
            do
            {
                int current = value;
                int high = current & ~0x7F;
                int i = position;
                if (high == 0)
                {
                    position = i + 1;
                    UnsafeAccess.putByte(buffer, i, (byte) current);
                    break;
                }
                else
                {
                    position = i + 1;
                    UnsafeAccess.putByte(buffer, i, (byte) (value | 0x80));
                    value = current >>> 7;
                }
            } while (true);
        }
        else
        {
            do
            {
                int i0 = value;
                int m0 = i0 & ~0x7F;
                int i1 = position;
                if (m0 == 0)
                {
                    position = i1 + 1;
                    buffer[i1] = (byte) i0;
                    break;
                }
                else
                {
                    int position = i1 + 1;
                    this.position = position;
                    buffer[i1] = (byte) (value | 0x80);
                    value = i0 >>> 7;
                }
            } while (true);
        }
    }

    @Override
    public final void writeRawBytes(byte[] value, int offset, int length) throws IOException
    {
        writeBytesInternal(value, offset, length);
    }

    @Override
    public final void writeTag(int fieldNumber, int wireType) throws IOException
    {
        // For example, field 1 with wire type 2 gives the tag 0x0A, which fits in one byte.
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    @Override
    public final void writeInt32Field(int fieldNumber, int value) throws IOException
    {
        // 20 bytes cover a tag of up to 5 bytes plus a value of up to 10 bytes, since a negative
        // int is written as a 64-bit varint.
        ensureSpace(20);
        encodeVarint32(fieldNumber << 3);
        // A negative int32 is sign-extended to 64 bits and takes 10 bytes. For example, -1 becomes
        // nine 0xFF bytes followed by 0x01.
        if (value >= 0)
        {
            encodeVarint32(value);
            return;
        }
        else
        {
            encodeVarint64(value);
            return;
        }
    }

    @Override
    public final void writeUInt32Field(int fieldNumber, int value) throws IOException
    {
        ensureSpace(20);
        encodeVarint32(fieldNumber << 3);
        encodeVarint32(value);
    }

    @Override
    public final void writeFixed32Field(int fieldNumber, int value) throws IOException
    {
        // 14 bytes cover a tag of up to 5 bytes plus the four fixed bytes; the tag carries wire
        // type 5.
        ensureSpace(14);
        encodeVarint32(fieldNumber << 3 | 5);
        writeFixed32Le(value);
    }

    @Override
    public final void writeInt64Field(int fieldNumber, long value) throws IOException
    {
        ensureSpace(20);
        encodeVarint32(fieldNumber << 3);
        encodeVarint64(value);
    }

    @Override
    public final void writeFixed64Field(int fieldNumber, long value) throws IOException
    {
        // 18 bytes cover a tag of up to 5 bytes plus eight fixed bytes; the tag carries wire type
        // 1.
        ensureSpace(18);
        encodeVarint32(fieldNumber << 3 | 1);
        writeFixed64Le(value);
    }

    @Override
    public final void writeBoolField(int fieldNumber, boolean value) throws IOException
    {
        // 11 bytes cover the tag plus the single byte 0 or 1 written below, which is stored
        // directly at position.
        ensureSpace(11);
        encodeVarint32(fieldNumber << 3);
        int position = this.position;
        buffer[position] = value ? (byte) 1 : (byte) 0;
        this.position = position + 1;
    }

    @Override
    public final void writeStringField(int fieldNumber, String value) throws IOException
    {
        // Wire type 2 marks length-delimited data. writeStringNoTag does its own space check, so
        // no reservation is made here.
        writeRawVarint32(fieldNumber << 3 | 2);
        writeStringNoTag(value);
    }

    @Override
    public final void writeMessageField(int fieldNumber, SerializableMessage value)
            throws IOException
    {
        writeRawVarint32(fieldNumber << 3 | 2);
        writeMessageNoTag(value);
    }

    @Override
    public final void writeMessageNoTag(SerializableMessage value)
            throws IOException
    {
        // The prefix is getSerializedSize, so writeTo must write exactly that many bytes or the
        // reader's framing goes wrong.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    @Override
    public final void writeByteArrayField(int length, byte[] value) throws IOException
    {
        // No tag is written here. The int argument is both the varint length prefix and the number
        // of bytes copied from the start of value.
        writeRawVarint32(length);
        writeBytesInternal(value, 0, length);
    }

    @Override
    public final void writeLazyMessageNoTag(GeneratedMessage2 value)
            throws IOException
    {
        GeneratedMessage2 message = value;
        // The length prefix comes from computeSerializedSize, and writeFields must then write
        // exactly that many bytes.
        writeRawVarint32(message.computeSerializedSize());
        message.writeFields(this);
    }

    @Override
    public final void writeRawByte(byte value)
            throws IOException
    {
        // A full buffer is flushed first, so the single-byte store below always has room.
        if (position == limit)
        {
            flushBuffer();
        }
        buffer[this.position] = value;
        int position = this.position;
        this.position = position + 1;
    }

    @Override
    public final void writeInt32NoTag(int value) throws IOException
    {
        // A negative value goes through the 64-bit path and takes 10 bytes, matching
        // writeInt32Field.
        if (value >= 0)
        {
            writeRawVarint32(value);
            return;
        }
        else
        {
            writeRawVarint64(value);
            return;
        }
    }

    @Override
    public final void writeRawVarint32(int value) throws IOException
    {
        // 5 bytes is the longest 32-bit varint.
        ensureSpace(5);
        encodeVarint32(value);
    }

    @Override
    public final void writeFixed32NoTag(int value)
            throws IOException
    {
        ensureSpace(4);
        writeFixed32Le(value);
    }

    @Override
    public final void writeRawVarint64(long value) throws IOException
    {
        // 10 bytes is the longest 64-bit varint.
        ensureSpace(10);
        encodeVarint64(value);
    }

    @Override
    public final void writeFixed64NoTag(long value)
            throws IOException
    {
        ensureSpace(8);
        writeFixed64Le(value);
    }

    @Override
    public final void writeStringNoTag(String value) throws IOException
    {
        // Each UTF-16 char encodes to at most 3 UTF-8 bytes, so length * 3 is an upper bound on
        // the byte count. For example, 5 chars give a bound of 15 bytes; its prefix takes 1 byte,
        // for a total of 16.
        int result = value.length() * 3;
        int result0 = CodedEncoder.computeVarint32Size(result);
        int log2Floor = result0 + result;
        int limit0 = limit;
        // If even an empty buffer cannot hold the bound plus its prefix, the string is encoded
        // into a temporary array of the bound's size. Because the encoding starts at offset 0, the
        // end index returned by encodeUtf8 is also the real length. That length is written, and
        // then the bytes go through writeBytesInternal.
        if (log2Floor > limit0)
        {
            int result2;
            byte[] encoded;
            int i = result;
            encoded = new byte[i];
            int result1 = Utf8Codec.encodeUtf8(value, encoded, 0, i);
            result2 = result1;
            writeRawVarint32(result2);
            int i0 = result2;
            writeBytesInternal(encoded, 0, i0);
        }
        else
        {
            // A flush here guarantees that the worst case fits, so the in-place encoding below
            // cannot run past limit.
            if (log2Floor > limit0 - position)
            {
                flushBuffer();
            }
            int result3;
            int result4 = CodedEncoder.computeVarint32Size(value.length());
            int i1 = position;
            try
            {
                // The real UTF-8 length lies between the char count and three times the char
                // count. When both ends need the same number of varint bytes, the prefix size is
                // known in advance. For example, 100 chars give a bound of 300, and both 100 and
                // 300 need a 2-byte prefix. In that case the text is encoded after a reserved gap,
                // and the prefix is written into the gap afterwards.
                if (result4 == result0)
                {
                    // Reserve room for the length prefix, encode, then go back and write the length.
                    position = i1 + result4;
                    int i2 = limit;
                    int i3 = position;
                    int limit1 = i2 - i3;
                    byte[] bytes0 = buffer;
                    result3 = Utf8Codec.encodeUtf8(value, bytes0, i3, limit1);
                    position = i1;
                    // encodeUtf8 returns the end index in the buffer. Subtracting the start and
                    // the reserved gap gives the encoded byte count.
                    encodeVarint32(result3 - i1 - result4);
                    position = result3;
                }
                else
                {
                    // When the prefix sizes differ (for example, 50 chars need 1 byte but the
                    // bound of 150 needs 2), the exact UTF-8 length is computed first in an extra
                    // pass.
                    int result7 = Utf8Codec.encodedLengthUtf8(value);
                    encodeVarint32(result7);
                    byte[] bytes2 = buffer;
                    int position = this.position;
                    this.position = Utf8Codec.encodeUtf8(value, bytes2, position, result7);
                }
                return;
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // An encoding that runs past the buffer raises ArrayIndexOutOfBoundsException,
                // which is rethrown as WriteOverflowException.
                throw new WriteOverflowException(e);
            }
        }
    }

    /**
     * Uses the same 7-bit scheme as encodeVarint32 over 64 bits, producing up to 10 bytes. The int
     * a only feeds the low 7 bits of each byte, so dropping the high 32 bits of the long does no
     * harm.
     */
    public final void encodeVarint64(long value)
    {
        if (CodedEncoder.unsafeArrays)
        {
            do
            {
                int a = (int) value;
                long value1 = value & ~0x7FL;
                int i = position;
                if (value1 == 0L)
                {
                    position = i + 1;
                    UnsafeAccess.putByte(buffer, i, (byte) a);
                    break;
                }
                else
                {
                    int position = i + 1;
                    this.position = position;
                    UnsafeAccess.putByte(buffer, i, (byte) (a | 0x80));
                    value = value >>> 7;
                }
            } while (true);
        }
        else
        {
            do
            {
                int i0 = (int) value;
                long value3 = value & ~0x7FL;
                int i1 = position;
                if (value3 == 0L)
                {
                    position = i1 + 1;
                    buffer[i1] = (byte) i0;
                    break;
                }
                else
                {
                    int position0 = i1 + 1;
                    this.position = position0;
                    buffer[i1] = (byte) (i0 | 0x80);
                    value = value >>> 7;
                }
            } while (true);
        }
    }

    /**
     * Writes the value little-endian without bounds checks; for example, 0x12345678 becomes 78 56
     * 34 12. Callers reserve 4 bytes first.
     */
    public final void writeFixed32Le(int value)
    {
        int i = position;
        int position = i + 1;
        this.position = position;
        buffer[i] = (byte) value;
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 8);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 16);
        buffer[position] = (byte) (value >> 24);
        int position0 = position + 1;
        this.position = position0;
    }

    /**
     * Writes eight bytes, least significant first, without bounds checks; callers reserve 8 bytes
     * first.
     */
    public final void writeFixed64Le(long value)
    {
        int i = position;
        int position = i + 1;
        this.position = position;
        buffer[i] = (byte) value;
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 8);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 16);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 24);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 32);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 40);
        i = position;
        position = i + 1;
        this.position = position;
        buffer[i] = (byte) (value >> 48);
        buffer[position] = (byte) (value >> 56);
        int position0 = position + 1;
        this.position = position0;
    }

    /**
     * If the data fits, it is copied into the buffer. Otherwise the buffer is topped up, flushed,
     * and the rest is either copied to the buffer's start or, if still larger than limit, written
     * straight to the stream. For example, with limit 20, position 15 and length 30: 5 bytes are
     * copied, the buffer is flushed, and the remaining 25 go directly to the stream while position
     * stays 0.
     */
    public final void writeBytesInternal(byte[] value, int offset, int length) throws IOException
    {
        int i = position;
        int remaining = limit - i;
        byte[] bytes0 = buffer;
        if (remaining < length)
        {
            System.arraycopy(value, offset, bytes0, i, remaining);
            offset += remaining;
            // Setting position to limit makes the flush send the whole filled buffer.
            position = this.limit;
            flushBuffer();
            remaining = length - remaining;
            int limit = this.limit;
            if (remaining <= limit)
            {
                System.arraycopy(value, offset, buffer, 0, remaining);
                position = remaining;
            }
            else
            {
                out.write(value, offset, remaining);
            }
        }
        else
        {
            System.arraycopy(value, offset, bytes0, i, length);
            i = position + length;
            position = i;
        }
    }
}
