/*
 * Encodes HTTP/2 header lists in HPACK form into the out buffer. For each header, writeHeaders
 * chooses a full static or dynamic table match, a name-only match or a fully literal field,
 * writing numbers with writeInt and strings with writeByteString. The dynamic table is an array
 * filled from the end toward index 0: nextFreeIndex is the next empty slot, entries above it run
 * newest to oldest, and dynamicTableByteCount tracks their summed sizes against maxTableSize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackWriter {

	public HpackWriter(final Buffer2 out) {
		super();
		this.out = out;
		this.smallestTableSizeSetting = Integer.MAX_VALUE;
		this.maxTableSize = 4096;
		this.dynamicTable = new HeaderField[8];
		// Slots fill downward from the last one, so a new table starts with nextFreeIndex at 7.
		nextFreeIndex = dynamicTable.length - 1;
	}

	public final void evictToRecover(int bytesToRecover) {
		if (bytesToRecover > 0) {
			int entriesToEvict = 0;
			int index;
			// Walks down from the array end, where the oldest entries sit, until enough bytes are
			// freed. For example, freeing 40 bytes from oldest entries of 32 and 50 bytes evicts
			// both.
			for (index = dynamicTable.length - 1; index >= nextFreeIndex && bytesToRecover > 0; --index) {
				bytesToRecover -= (dynamicTable[index]).size;
				dynamicTableByteCount -= (dynamicTable[index]).size;
				--dynamicTableLength;
				++entriesToEvict;
			}

			// Shifts the surviving newer entries up by the evicted count so the table stays packed
			// against the array end, then nulls the slots they left.
			System.arraycopy(dynamicTable, nextFreeIndex + 1, dynamicTable, nextFreeIndex + 1 + entriesToEvict, dynamicTableLength);
			Arrays.fill(dynamicTable, nextFreeIndex + 1, nextFreeIndex + 1 + entriesToEvict, (Object)null);
			nextFreeIndex += entriesToEvict;
		}
	}

	public final void insertIntoDynamicTable(HeaderField entry) {

		int delta = entry.size;
		// An entry larger than the whole table empties it and is not stored.
		if (delta > maxTableSize) {
			ArrayCopier.fill(dynamicTable, null, 0, dynamicTable.length);
			nextFreeIndex = dynamicTable.length - 1;
			dynamicTableLength = 0;
			dynamicTableByteCount = 0;
			return;
		}

		// The amount is zero or negative when the entry already fits, and evictToRecover then does
		// nothing.
		evictToRecover(dynamicTableByteCount + delta - maxTableSize);
		if (dynamicTableLength + 1 > dynamicTable.length) {
			final HeaderField[] doubled = new HeaderField[dynamicTable.length * 2];
			// Old entries move to the upper half of the doubled array so they stay packed at its
			// end, and the next free slot is just below them.
			System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
			nextFreeIndex = dynamicTable.length - 1;
			dynamicTable = doubled;
		}

		final int index = nextFreeIndex--;
		dynamicTable[index] = entry;
		dynamicTableLength += 1;
		dynamicTableByteCount += delta;
	}

	public final void writeByteString(ByteString data) {

		data.getClass();
		final int[] codes = HuffmanCodes.codes;
		long bitCount = 0L;

		for (int i = 0, len2 = data.size(); i < len2; ++i) {
			byte value = (byte) data.getByte(i);
			final byte[] dummy = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
			bitCount += HuffmanCodes.lengths[value & 255];
		}

		// Huffman-encode only when that is shorter than the raw bytes
		if ((int) (int) (bitCount + 7L >> 3) < data.size()) {
			final Buffer2 buffer = new Buffer2();

			long bitBuffer = 0L;
			int bitCount0 = 0;

			for (int i = 0, length = data.size(); i < length; ++i) {
				byte value = (byte) data.getByte(i);
				final byte[] dummy = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
				final int symbol = value & 255;
				final int code = HuffmanCodes.codes[symbol];
				final byte codeLength = HuffmanCodes.lengths[symbol];
				bitBuffer = bitBuffer << codeLength | code;
				bitCount0 += codeLength;

				while (bitCount0 >= 8) {
					bitCount0 -= 8;
					buffer.writeByte((int) (bitBuffer >> bitCount0));
				}
			}

			if (bitCount0 > 0) {
				// Pads the last partial byte with one bits. For example, with 3 bits pending, the
				// buffer shifts left by 5 and is ORed with 255 >>> 3, which is 31.
				bitBuffer = bitBuffer << 8 - bitCount0 | 255L >>> bitCount0;
				buffer.writeByte((int) bitBuffer);
			}

			final ByteString huffmanEncoded = buffer.readByteString(buffer.size);
			final int huffmanLength = huffmanEncoded.size();
			// Flag 128 marks the string as Huffman-coded, and the length follows in a 7-bit
			// prefix.
			writeInt(huffmanLength, 127, 128);
			huffmanEncoded.write(out, huffmanLength);
		} else {
			final int length3 = data.size();
			writeInt(length3, 127, 0);
			data.write(out, length3);
		}
	}

	public final void writeHeaders(final ArrayList headerBlock) {
		if (this.emitTableSizeUpdate) {
			// When a smaller size was seen since the last update, it is sent before the current
			// maximum so the peer evicts down to it first.
			if (this.smallestTableSizeSetting < this.maxTableSize) {
				this.writeInt(this.smallestTableSizeSetting, 31, 32);
			}
			this.emitTableSizeUpdate = false;
			this.smallestTableSizeSetting = Integer.MAX_VALUE;
			this.writeInt(this.maxTableSize, 31, 32);
		}
		for (int n = 0, length = headerBlock.size(); n < length; ++n) {
			final HeaderField header = (HeaderField) headerBlock.get(n);

			final ByteString name      = header.name.toAsciiLowercase();
			final ByteString value     = header.value;
			int headerIndex          = -1;
			int headerNameIndex      = -1;

			final Integer staticIndex = (Integer) StaticTable.nameToIndex.get(name);
			if (staticIndex != null) {
				headerNameIndex = staticIndex + 1;
				// Static indexes 2 to 7 hold names that appear twice with different values, so the
				// value is compared with both this entry and the next one.
				if (2 <= headerNameIndex && headerNameIndex < 8) {
					final HeaderField[] _fields = StaticTable.entries;
					if (Logger5.equalsNullable(_fields[staticIndex].value, value)) {
						headerIndex = headerNameIndex;
					} else if (Logger5.equalsNullable(_fields[headerNameIndex].value, value)) {
						headerIndex = staticIndex + 2;
					}
				}
			}
			if (headerIndex == -1) {
				for (int j = nextFreeIndex + 1, length2 = dynamicTable.length; j < length2; ++j) {
					final HeaderField entry = dynamicTable[j];
					entry.getClass();
					if (Logger5.equalsNullable(entry.name, name)) {
						if (Logger5.equalsNullable(dynamicTable[j].value, value)) {
							// Dynamic indexes follow the static ones. The newest entry, at
							// nextFreeIndex + 1, gets index 1 + the static table length.
							headerIndex = j - nextFreeIndex + StaticTable.entries.length;
							break;
						} else if (headerNameIndex == -1) {
							headerNameIndex = j - nextFreeIndex + StaticTable.entries.length;
						}
					}
				}
			}
			if (headerIndex != -1) {
				// Indexed field: a 1 flag bit and a 7-bit index.
				writeInt(headerIndex, 127, 128);
			} else if (headerNameIndex == -1) {
				// 64 starts a literal with a new name and incremental indexing, so the header is
				// then added to the dynamic table.
				this.out.writeByte(64);

				writeByteString(name);
				writeByteString(value);
				insertIntoDynamicTable(header);
			} else {
				final ByteString h_1 = HeaderField.PREFIX;
				name.getClass();
				h_1.getClass();
				// A name that starts with PREFIX, other than SENSITIVE_NAME, is written without
				// indexing (pattern 0000, 4-bit prefix) and is not stored.
				if (name.rangeEquals(h_1, h_1.size()) && !Logger5.equalsNullable(HeaderField.SENSITIVE_NAME, name)) {
					writeInt(headerNameIndex, 15, 0);
					writeByteString(value);
				} else {
					// Literal with an indexed name and incremental indexing: pattern 01 with a
					// 6-bit prefix.
					writeInt(headerNameIndex, 63, 64);
					writeByteString(value);
					insertIntoDynamicTable(header);
				}
			}
		}
	}

	public final void writeInt(int value, final int prefixMask, final int bits) {

		int v = value;
		int p = prefixMask;

		// A value below the mask fits in the prefix. Otherwise the prefix is all ones, and the
		// rest follows in 7-bit groups, low group first, with 128 marking that more follow. For
		// example, 1337 with mask 31 writes 31, then 154 and 10.
		if ((v < p)) {
			this.out.writeByte(v | bits);
			return;
		}

		this.out.writeByte(p | bits);
		v -= p;

		while (v >= 128) {
			this.out.writeByte(128 | v & 127);
			v >>>= 7;
		}

		this.out.writeByte(v);
	}

	public final Buffer2 out;
	public int smallestTableSizeSetting;
	public int maxTableSize;
	public int nextFreeIndex;
	public HeaderField[] dynamicTable;
	public int dynamicTableLength;
	public int dynamicTableByteCount;
	public boolean emitTableSizeUpdate;
}
