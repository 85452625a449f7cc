/*
 * Decodes protocol-message wire data directly from a slice of a byte array, moving a read position
 * that starts at startPosition and stops at bufferEnd. The typed readers for integers, fixed-width
 * values, strings and bytes all sit on a few primitives: a fast varint decoder with a
 * byte-at-a-time fallback, and little-endian fixed-width readers. Nested lengths are enforced by
 * pushLimit and popLimit, which lower bufferEnd so that every bound check and isAtEnd stop at the
 * active limit. Each pushLimit must be matched by a popLimit given the value it returned. readTag
 * keeps the tag in lastTag, and group skipping checks that tag against the expected end-group tag.
 */
package unnamed;

import java.util.Arrays;

public class ArrayCodedReader extends CodedInputStream {
   public final byte[] buffer;
   /**
    * Absolute limit, counted in bytes from startPosition; Integer.MAX_VALUE means no limit has
    * been pushed.
    */
   public int currentLimit = 2147483647;
   /**
    * Bytes of the slice hidden beyond currentLimit; they are added back to bufferEnd before a new
    * limit is applied.
    */
   public int bufferSizeAfterLimit;
   /**
    * Exclusive end that every read checks against; it is lowered while a limit is active.
    */
   public int bufferEnd;
   public final int startPosition;
   public int position;
   /**
    * Tag returned by the latest readTag, or 0 once the input is exhausted.
    */
   public int lastTag;

   public ArrayCodedReader(byte[] buffer, int off, int len, boolean bufferIsImmutable) {
      this.buffer = buffer;
      // len + off gives the exclusive end; for example, off 4 and len 10 read indexes 4 through
      // 13.
      this.bufferEnd = len + off;
      this.position = off;
      this.startPosition = off;
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final boolean skipField(int tag) throws InvalidUtf8Exception {
      // The low 3 bits of the tag are the wire type; an end-group tag (4) ends the skipping.
      switch (tag & 7) {
         case 0:
            this.readRawVarint64();
            return true;
         case 1:
            // Wire type 1 is a fixed 8-byte value and wire type 5 a fixed 4-byte value, so both
            // are skipped by their width.
            this.skipRawBytes(8);
            return true;
         case 2:
            // A length-delimited field is a varint32 length followed by that many bytes;
            // skipRawBytes throws on a negative or oversized length.
            this.skipRawBytes(this.readRawVarint32());
            return true;
         case 3:
            this.skipMessage();
            // A group ends with a tag that has the same field number and wire type 4; for example,
            // start tag 11 (field 1, type 3) expects end tag 12.
            this.checkLastTagWas(tag >>> 3 << 3 | 4);
            return true;
         case 4:
            return false;
         case 5:
            this.skipRawBytes(4);
            return true;
         default:
            // Wire types 6 and 7 are undefined.
            throw InvalidUtf8Exception.invalidWireType();
      }
   }

   private void skipRawBytes(int length) throws InvalidUtf8Exception {
      if (length < 0) {
         throw InvalidUtf8Exception.negativeSize();
      }
      // The check is against bufferEnd, so a skip cannot cross an active limit.
      if (length > this.bufferEnd - this.position) {
         throw InvalidUtf8Exception.truncatedMessage();
      }
      this.position += length;
   }

   @Override
   public final int readTag() {
      try {
         // A return of 0 signals the end of the input, or of the active limit.
         if (this.isAtEnd()) {
            this.lastTag = 0;
            return 0;
         } else {
            this.lastTag = this.readRawVarint32();
            // Field number 0 is not valid, so any tag below 8 throws.
            if (this.lastTag >>> 3 == 0) {
               throw InvalidUtf8Exception.invalidTag();
            } else {
               return this.lastTag;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows without wrapping, so InvalidUtf8Exception reaches callers even though readTag
         // declares no checked exception.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void checkLastTagWas(int value) throws InvalidUtf8Exception {
      if (this.lastTag != value) {
         throw new InvalidUtf8Exception("Protocol message end-group tag did not match expected tag.");
      }
   }

   @Override
   public final double readDouble() {
      return Double.longBitsToDouble(this.readRawLittleEndian64());
   }

   @Override
   public final float readFloat() {
      return Float.intBitsToFloat(this.readRawLittleEndian32());
   }

   @Override
   public final long readUInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final long readSInt64() {
      long n = this.readRawVarint64();
      return CodedInputStream.decodeZigZag64(n);
   }

   @Override
   public final boolean readBool() {
      // Any nonzero varint reads as true, not only 1.
      return this.readRawVarint64() != 0L;
   }

   @Override
   public final int getTotalBytesRead() {
      // Counted from the start of the slice rather than from array index 0; pushLimit uses this
      // count to turn relative limits into absolute ones.
      return this.position - this.startPosition;
   }

   /**
    * Decodes a varint of up to 10 bytes as an int. When at least 10 bytes remain, the loop is
    * unrolled and needs no bounds checks; otherwise, or for an overlong varint, the slow path is
    * used. Bits above 32 are dropped, so a negative int written sign-extended in 10 bytes still
    * decodes.
    */
   public final int readRawVarint32() {
      int pos = this.position;
      int limit = this.bufferEnd;
      if (limit != pos) {
         int next = pos + 1;
         byte[] buffer = this.buffer;
         byte first = buffer[pos];
         // A non-negative byte has its continuation bit clear, so that byte alone is the value (0
         // to 127).
         if (first >= 0) {
            this.position = next;
            return first;
         }

         // Requires 10 bytes from pos, so every unrolled read stays inside the array.
         if (limit - next >= 9) {
            int cursor = pos + 2;
            // Sign-extended bytes are XOR-accumulated. The sign of the running total shows whether
            // the newest byte had its continuation bit set, and a mask then removes the
            // continuation bits and the sign extension. For example, with bytes 0xAC 0x02, first
            // is -84 and value7 is 0xFFFFFEAC, which is negative, so XOR with 0xFFFFFF80 gives 300
            // and position advances by 2.
            int value7 = buffer[next] << 7 ^ first;
            int result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int nextCursor = pos + 3;
               int value14 = buffer[cursor] << 14 ^ value7;
               if (value14 < 0) {
                  cursor = pos + 4;
                  int value21 = value14 ^ buffer[nextCursor] << 21;
                  if (value21 >= 0) {
                     nextCursor = pos + 5;
                     byte fifth = buffer[cursor];
                     result = value21 ^ fifth << 28 ^ 0xfe03f80;
                     // After the fifth byte no more bits fit in an int, so the remaining bytes are
                     // only scanned for one with its continuation bit clear.
                     if (fifth < 0) {
                        cursor = pos + 6;
                        if (buffer[nextCursor] < 0) {
                           nextCursor = pos + 7;
                           if (buffer[cursor] >= 0) {
                              cursor = nextCursor;
                           } else {
                              cursor = pos + 8;
                              if (buffer[nextCursor] < 0) {
                                 nextCursor = pos + 9;
                                 if (buffer[cursor] >= 0) {
                                    cursor = nextCursor;
                                 } else {
                                    pos += 10;
                                    if (buffer[nextCursor] < 0) {
                                       // Ten bytes that all carry the continuation bit are
                                       // malformed; the slow path rereads from the unchanged
                                       // position and throws.
                                       return (int) this.readRawVarint64SlowPath();
                                    }
                                    cursor = pos;
                                 }
                              }
                           }
                        }
                     } else {
                        cursor = nextCursor;
                     }
                  } else {
                     result = 0xffe03f80 ^ value21;
                  }
               } else {
                  result = value14 ^ 0x3f80;
                  cursor = nextCursor;
               }
            }

            // Position advances only after the whole varint has been decoded.
            this.position = cursor;
            return result;
         }
      }

      // With fewer than 10 bytes left, the slow path throws if the varint runs past bufferEnd.
      return (int) this.readRawVarint64SlowPath();
   }

   /** A length prefix: a varint32. */
   @Override
   public final int readLength() {
      return this.readRawVarint32();
   }

   @Override
   public final int readInt32() {
      return this.readRawVarint32();
   }

   @Override
   public final int readEnum() {
      return this.readRawVarint32();
   }

   @Override
   public final long readInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final long readSFixed64() {
      return this.readRawLittleEndian64();
   }

   @Override
   public final int readSFixed32() {
      return this.readRawLittleEndian32();
   }

   @Override
   public final long readFixed64() {
      return this.readRawLittleEndian64();
   }

   @Override
   public final int readFixed32() {
      return this.readRawLittleEndian32();
   }

   @Override
   public final int readUInt32() {
      return this.readRawVarint32();
   }

   @Override
   public final int readSInt32() {
      int n = this.readRawVarint32();
      return CodedInputStream.decodeZigZag32(n);
   }

   @Override
   public final String readString() {
      try {
         int size = this.readRawVarint32();
         String result;
         // The length must fit in the bytes left before bufferEnd; a length of zero gives an empty
         // string without touching the buffer.
         if (size > 0 && size <= this.bufferEnd - this.position) {
            result = new String(this.buffer, this.position, size, Charsets.UTF_8);
            this.position = size + this.position;
         } else if (size == 0) {
            result = "";
         } else if (size < 0) {
            throw InvalidUtf8Exception.negativeSize();
         } else {
            throw InvalidUtf8Exception.truncatedMessage();
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final String readStringRequireUtf8() {
      try {
         int size = this.readRawVarint32();
         String result;
         if (size > 0 && size <= this.bufferEnd - this.position) {
            result = Utf8Utils2.byteAccessor.decodeUtf8(this.buffer, this.position, size);
            this.position = this.position + size;
         } else if (size == 0) {
            result = "";
         } else if (size <= 0) {
            throw InvalidUtf8Exception.negativeSize();
         } else {
            throw InvalidUtf8Exception.truncatedMessage();
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final ByteSequence readBytes() {
      try {
         int size = this.readRawVarint32();
         byte[] buffer = this.buffer;
         if (size > 0 && size <= this.bufferEnd - this.position) {
            LiteralByteString result = (LiteralByteString) ByteSequence.copyOf(buffer, this.position, size);
            this.position = this.position + size;
            return result;
         }

         if (size == 0) {
            return (LiteralByteString) ByteSequence.EMPTY;
         }

         byte[] bytes;
         if (size > 0 && size <= this.bufferEnd - this.position) {
            int start = this.position;
            this.position = size + start;
            bytes = Arrays.copyOfRange(buffer, start, this.position);
         } else if (size > 0) {
            throw InvalidUtf8Exception.truncatedMessage();
         } else if (size != 0) {
            throw InvalidUtf8Exception.negativeSize();
         } else {
            bytes = Charsets.EMPTY_BYTE_ARRAY;
         }

         return new LiteralByteString(bytes);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final boolean isAtEnd() {
      return this.position == this.bufferEnd;
   }

   @Override
   public final int pushLimit(int byteLimit) throws InvalidUtf8Exception {
      if (byteLimit < 0) {
         throw InvalidUtf8Exception.negativeSize();
      } else {
         // Converts the length, which is relative to the current position, into an offset from
         // startPosition; a sum past Integer.MAX_VALUE wraps negative and is rejected.
         byteLimit = byteLimit + this.getTotalBytesRead();
         if (byteLimit < 0) {
            throw new InvalidUtf8Exception("Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit. If reading multiple messages, consider resetting the counter between each message using CodedInputStream.resetSizeCounter().");
         } else {
            int oldLimit = this.currentLimit;
            // A nested limit may not reach past the enclosing one.
            if (byteLimit > oldLimit) {
               throw InvalidUtf8Exception.truncatedMessage();
            } else {
               this.currentLimit = byteLimit;
               this.recomputeBufferSizeAfterLimit();
               // The caller passes this value back to popLimit to restore the enclosing limit.
               return oldLimit;
            }
         }
      }
   }

   @Override
   public final void popLimit(int oldLimit) {
      this.currentLimit = oldLimit;
      this.recomputeBufferSizeAfterLimit();
   }

   public final void recomputeBufferSizeAfterLimit() {
      // Hidden bytes are restored first so that repeated calls do not compound, and then anything
      // past currentLimit is hidden again. For example, with startPosition 0, a 100-byte slice and
      // a limit of 30, bufferSizeAfterLimit becomes 70 and bufferEnd 30; popping back to no limit
      // gives 100 and 0.
      this.bufferEnd += this.bufferSizeAfterLimit;
      int end = this.bufferEnd;
      int start = this.startPosition;
      int limit = this.currentLimit;
      if (end - start > limit) {
         this.bufferSizeAfterLimit = end - start - limit;
         this.bufferEnd -= this.bufferSizeAfterLimit;
      } else {
         this.bufferSizeAfterLimit = 0;
      }

   }

   public final int readRawLittleEndian32() {
      try {
         int pos = this.position;
         boolean enoughBytes;
         if (this.bufferEnd - pos < 4) {
            enoughBytes = false;
         } else {
            enoughBytes = true;
         }

         if (!enoughBytes) {
            throw InvalidUtf8Exception.truncatedMessage();
         } else {
            this.position = pos + 4;
            byte[] buffer = this.buffer;
            // Masking with 255 stops sign extension of each byte; bytes 01 02 03 04 give
            // 0x04030201.
            int result = buffer[pos] & 255 | (buffer[pos + 1] & 255) << 8 | (buffer[pos + 2] & 255) << 16 | (buffer[pos + 3] & 255) << 24;
            return result;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final long readRawLittleEndian64() {
      try {
         int pos = this.position;
         boolean enoughBytes;
         if (this.bufferEnd - pos < 8) {
            enoughBytes = false;
         } else {
            enoughBytes = true;
         }

         if (!enoughBytes) {
            throw InvalidUtf8Exception.truncatedMessage();
         } else {
            this.position = pos + 8;
            byte[] buffer = this.buffer;
            long result = (long)buffer[pos] & 255L | ((long)buffer[pos + 1] & 255L) << 8 | ((long)buffer[pos + 2] & 255L) << 16 | ((long)buffer[pos + 3] & 255L) << 24 | ((long)buffer[pos + 4] & 255L) << 32 | ((long)buffer[pos + 5] & 255L) << 40 | ((long)buffer[pos + 6] & 255L) << 48 | ((long)buffer[pos + 7] & 255L) << 56;
            return result;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The 64-bit counterpart of readRawVarint32, with masks for up to nine bytes. A tenth byte is
    * read only when the result after nine bytes is negative.
    */
   public final long readRawVarint64() {
      int pos = this.position;
      int limit = this.bufferEnd;
      if (limit != pos) {
         int next = pos + 1;
         byte[] buffer = this.buffer;
         byte first = buffer[pos];
         if (first >= 0) {
            this.position = next;
            return first;
         }

         if (limit - next >= 9) {
            int cursor = pos + 2;
            int value7 = buffer[next] << 7 ^ first;
            long result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int thirdPos = pos + 3;
               int value14 = buffer[cursor] << 14 ^ value7;
               if (value14 >= 0) {
                  result = value14 ^ 0x3f80;
                  cursor = thirdPos;
               } else {
                  int nextCursor = pos + 4;
                  int value21 = value14 ^ buffer[thirdPos] << 21;
                  if (value21 >= 0) {
                     cursor = pos + 5;
                     long acc = value21 ^ (long) buffer[nextCursor] << 28;
                     long positiveMask;
                     if (acc < 0L) {
                        nextCursor = pos + 6;
                        long acc2 = acc ^ (long) buffer[cursor] << 35;
                        long negativeMask;
                        if (acc2 < 0L) {
                           negativeMask = -34093383808L;
                           result = negativeMask ^ acc2;
                           cursor = nextCursor;
                        } else {
                           cursor = pos + 7;
                           acc = acc2 ^ (long) buffer[nextCursor] << 42;
                           if (acc >= 0L) {
                              positiveMask = 4363953127296L;
                              result = positiveMask ^ acc;
                           } else {
                              nextCursor = pos + 8;
                              acc2 = acc ^ (long) buffer[cursor] << 49;
                              if (acc2 >= 0L) {
                                 cursor = pos + 9;
                                 result = acc2 ^ (long) buffer[nextCursor] << 56 ^ 0xfe03f80fe03f80L;
                                 // Nine bytes fill 63 bits; a negative result means the ninth byte
                                 // carried a continuation bit, so the tenth byte must end the
                                 // varint or the slow path takes over.
                                 if (result < 0L) {
                                    pos += 10;
                                    if (buffer[cursor] < 0L) {
                                       return this.readRawVarint64SlowPath();
                                    }
                                    cursor = pos;
                                 }
                              } else {
                                 negativeMask = -558586000294016L;
                                 result = negativeMask ^ acc2;
                                 cursor = nextCursor;
                              }
                           }
                        }
                     } else {
                        positiveMask = 266354560L;
                        result = positiveMask ^ acc;
                     }
                  } else {
                     result = 0xffe03f80 ^ value21;
                     cursor = nextCursor;
                  }
               }
            }

            this.position = cursor;
            return result;
         }
      }

      return this.readRawVarint64SlowPath();
   }

   /**
    * Reads one byte per step with shifts of 0 through 63, so at most 10 bytes. It throws
    * truncatedMessage at bufferEnd and malformedVarint if the tenth byte still has its
    * continuation bit set. For example, 0xAC 0x02 gives 44 | 2 << 7 = 300.
    */
   public final long readRawVarint64SlowPath() {
      try {
         long result = 0L;

         for(int shift = 0; shift < 64; shift += 7) {
            int pos = this.position;
            boolean hasMore;
            if (pos != this.bufferEnd) {
               hasMore = true;
            } else {
               hasMore = false;
            }

            if (!hasMore) {
               throw InvalidUtf8Exception.truncatedMessage();
            }

            this.position = pos + 1;
            byte current = this.buffer[pos];
            // The low 7 bits are payload and bit 7 is the continuation flag; bits shifted past bit
            // 63 are lost.
            result |= (long)(current & 127) << shift;
            if ((current & 128) == 0) {
               return result;
            }
         }

         throw InvalidUtf8Exception.malformedVarint();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
}
