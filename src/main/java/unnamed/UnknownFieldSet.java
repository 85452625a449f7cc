/*
 * Keeps fields as parallel tag and value arrays, where each tag packs a field number (tag >>> 3)
 * and a wire type (tag & 7). storeField appends to a mutable set and grows the arrays through
 * ensureCapacity. writeTo emits each field through a ProtoWriter, and getSerializedSize computes
 * the matching byte count and memoizes it. equals and hashCode look only at the first count slots,
 * so spare capacity never affects them. The shared empty DEFAULT_INSTANCE is immutable, while
 * newInstance starts mutable with room for 8 fields.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {

  public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);

  /**
   * -1 means not yet computed; once set, getSerializedSize returns it without looking at the
   * fields again.
   */
  public int memoizedSize = -1;
  public int count;
  public int[] tags;
  public Object[] values;
  public boolean mutable;

  public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
    super();
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public static UnknownFieldSet newInstance() {
    return new UnknownFieldSet(0, new int[8], new Object[8], true);
  }

  public final void writeTo(ClickCallback output) throws java.io.IOException {
    ProtoWriter writer = (ProtoWriter) output.output;
    if (count != 0) {
      for (int i = 0; i < count; i++) {
        int tag = tags[i];
        Object value = values[i];
        // e.g. tag 26 gives wire type 2 and field 3. Wire types 4, 6 and 7 reach the default
        // branch.
        int wireType = tag & 7;
        int fieldNumber = tag >>> 3;
        switch (wireType) {
          case 0:
            writer.writeUInt64(fieldNumber, (Long) value);
            break;
          case 1:
            writer.writeFixed64(fieldNumber, (Long) value);
            break;
          case 2:
            writer.writeBytes(fieldNumber, (ByteSequence) value);
            break;
          case 3:
            // A group is framed by a start tag (3) and an end tag (4).
            writer.writeTag(fieldNumber, 3);
            ((UnknownFieldSet) value).writeTo(output);
            writer.writeTag(fieldNumber, 4);
            break;
          case 5:
            writer.writeFixed32(fieldNumber, (Integer) value);
            break;
          default:
            // Fields written before the bad wire type stay in the output; the rest are skipped.
            ErrorReporter3.report(new InvalidWireTypeException());
            return;
        }
      }
    }
  }

  public final int getSerializedSize() {
    int result = memoizedSize;
    if (result != -1) {
      return result;
    }

    result = 0;
    for (int i = 0; i < count; i++) {
      int fieldNumber = tags[i] >>> 3;
      int wireType = tags[i] & 7;
      switch (wireType) {
        case 0:
          result +=
              ProtoWriter.tagSize(fieldNumber << 3)
                  + ProtoWriter.varintSize((Long) values[i]);
          break;
        case 1:
          result +=
              ProtoWriter.tagSize(fieldNumber << 3)
                  + 8;
          break;
        case 2: {
          ByteSequence bytes = (ByteSequence) values[i];
          int tagSize = ProtoWriter.tagSize(fieldNumber << 3);
          int size = bytes.size();
          // The byte count is passed twice, together with the tag size and the running total, and
          // the helper returns the new total.
          result = Numbers.addLengthDelimited(size, size, tagSize, result);
          break;
        }
        case 3: {
          int tagSize = ProtoWriter.tagSize(fieldNumber << 3);
          // Counts two tags plus the nested size, matching the start and end tags that writeTo
          // emits.
          result += tagSize + tagSize + ((UnknownFieldSet) values[i]).getSerializedSize();
          break;
        }
        case 5:
          result +=
              ProtoWriter.tagSize(fieldNumber << 3)
                  + 4;
          break;
        default:
          Logger2.log(new InvalidWireTypeException());
          // An invalid wire type returns 0 and leaves memoizedSize unset.
          return 0;
      }
    }
    memoizedSize = result;
    return result;
  }

  public final void storeField(int tag, Object value) {
    // Immutable sets such as DEFAULT_INSTANCE refuse appends; the return keeps them unchanged if
    // fail() comes back.
    if (!mutable) {
      ErrorReporter5.fail();
      return;
    }
    ensureCapacity(count + 1);
    tags[count] = tag;
    values[count] = value;
    count++;
  }

  public final void ensureCapacity(int minCapacity) {
    if (minCapacity > tags.length) {
      // Growth is by half the current count, at least the requested size and never below 8: count
      // 8 grows to 12, and count 0 asking for 1 grows to 8.
      int newCapacity = count + (count / 2);
      if (newCapacity < minCapacity) {
        newCapacity = minCapacity;
      }
      if (newCapacity < 8) {
        newCapacity = 8;
      }
      tags = Arrays.copyOf(tags, newCapacity);
      values = Arrays.copyOf(values, newCapacity);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || !(obj instanceof UnknownFieldSet)) {
      return false;
    }

    UnknownFieldSet other = (UnknownFieldSet) obj;
    if ((count != other.count)) {
      return false;
    }

    int[] tags1 = tags;
    int[] tags2 = other.tags;
    // Only the first count entries are compared, so two sets with different spare capacity can
    // still be equal.
    for (int i = 0, size = count; i < size; ++i) {
      if (tags1[i] != tags2[i]) {
        return false;
      }
    }

    Object[] values1 = values;
    Object[] values2 = other.values;
    for (int i = 0, size = count; i < size; ++i) {
      if (!values1[i].equals(values2[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = (31 * tagsHash) + tags[i];
    }
    int valuesHash = 17;
    for (int i = 0; i < count; i++) {
      valuesHash = (31 * valuesHash) + values[i].hashCode();
    }
    // Count, the tag hash and the value hash each feed the result, all seeded with 17 and covering
    // the same slots equals checks.
    int hashCode = 17;
    hashCode = 31 * hashCode + count;
    hashCode = 31 * hashCode + tagsHash;
    hashCode = 31 * hashCode + valuesHash;
    return hashCode;
  }

}
