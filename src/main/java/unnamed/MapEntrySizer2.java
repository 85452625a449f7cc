/*
 * Computes the encoded size of a map entry from the key and value kinds held in a
 * DatabaseSnapshot. The constructor builds that snapshot from the key kind, the value kind and a
 * field format. computeEntrySize reads the key kind from the snapshot's primary field and the
 * value kind from its secondary field, sizes each payload by the kind's ordinal and adds a field
 * tag for each. The result covers the key and value fields only, not any tag or length around the
 * entry itself.
 */
package unnamed;

public final class MapEntrySizer2 {

  public final DatabaseSnapshot entryCodec;

  public MapEntrySizer2(FieldKind keyType, FieldKind valueType, FieldFormat wireFormatForFieldType) {
    entryCodec = new DatabaseSnapshot(keyType, valueType, wireFormatForFieldType, 14);
  }

  // Sums the tagged sizes of the key (field 1) and the value (field 2) of a map entry.
  public static int computeEntrySize(DatabaseSnapshot entryCodec, Object key, Object value) {
    FieldKind keyKind = (FieldKind) entryCodec.primary;
    int valueSize = 1;
    int keyTagSize = SizeCalculator.tagSize(1);
    GroupFieldKind group = FieldKind.GROUP;
    // Group fields take a start tag and an end tag, so their tag size is doubled.
    if (keyKind == group) {
      keyTagSize *= 2;
    }
    int keySize;
    int length;
    int lengthPrefix;
    switch (keyKind.ordinal()) {
      // These cast-and-getClass steps add no size. They throw ClassCastException when the key has
      // the wrong class and NullPointerException when it is null, before the fixed width is used.
      case 0:
        ((Double) key).getClass();
        keySize = 8;
        break;
      case 1:
        ((Float) key).getClass();
        keySize = 4;
        break;
      case 2:
        // Ordinals 2 and 3 size a long as a varint; ordinals 4 and 13 pass an int value to
        // varint64Size.
        keySize = SizeCalculator.varint64Size((Long) key);
        break;
      case 3:
        keySize = SizeCalculator.varint64Size((Long) key);
        break;
      case 4:
        keySize = SizeCalculator.varint64Size(((Integer) key).intValue());
        break;
      case 5:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 6:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 7:
        ((Boolean) key).getClass();
        keySize = 1;
        break;
      case 8:
        // Ordinal 8 accepts either a ByteSequence, sized as its length plus a varint length
        // prefix, or a String sized by stringSize.
        if (key instanceof ByteSequence) {
          length = ((ByteSequence) key).size();
          lengthPrefix = SizeCalculator.varint32Size(length);
          keySize = length + lengthPrefix;
          break;
        }
        keySize = SizeCalculator.stringSize((String) key);
        break;
      case 9:
        // Ordinal 9 counts only the message's serialized size, while ordinal 10 adds a varint
        // length prefix in front of it.
        keySize = ((MessageBase) (MessageLike) key).serializedSize(null);
        break;
      case 10:
        length = ((MessageBase) (MessageLike) key).serializedSize(null);
        lengthPrefix = SizeCalculator.varint32Size(length);
        keySize = length + lengthPrefix;
        break;
      case 11:
        // Ordinal 11 accepts a ByteSequence or a byte array, and both are sized as their length
        // plus a length prefix.
        if (key instanceof ByteSequence) {
          length = ((ByteSequence) key).size();
          lengthPrefix = SizeCalculator.varint32Size(length);
          keySize = length + lengthPrefix;
          break;
        }
        length = ((byte[]) key).length;
        lengthPrefix = SizeCalculator.varint32Size(length);
        keySize = length + lengthPrefix;
        break;
      case 12:
        keySize = SizeCalculator.varint32Size((Integer) key);
        break;
      case 13:
        keySize = SizeCalculator.varint64Size(((Integer) key).intValue());
        break;
      case 14:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 15:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 16:
        {
          int intValue = (Integer) key;
          // Zigzag maps signed values to small unsigned ones before varint sizing: 0, -1, 1 and -2
          // become 0, 1, 2 and 3.
          keySize = SizeCalculator.varint32Size(intValue >> 31 ^ intValue << 1);
          break;
        }
      case 17:
        {
          long longValue = (Long) key;
          keySize = SizeCalculator.varint64Size(longValue >> 63 ^ longValue << 1);
          break;
        }
      default:
        // Reached only for an ordinal above 17; the size is then 0 once unreachable returns.
        Failures.unreachable("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    int keyTotal = keySize + keyTagSize;
    FieldKind valueKind = (FieldKind) entryCodec.secondary;
    int valueTagSize = SizeCalculator.tagSize(2);
    if (valueKind == group) {
      valueTagSize *= 2;
    }
    int valueLength;
    int valueLengthPrefix;
    // Value sizing mirrors the key cases and is tagged as field 2.
    switch (valueKind.ordinal()) {
      case 0:
        ((Double) value).getClass();
        valueSize = 8;
        break;
      case 1:
        ((Float) value).getClass();
        valueSize = 4;
        break;
      case 2:
        valueSize = SizeCalculator.varint64Size((Long) value);
        break;
      case 3:
        valueSize = SizeCalculator.varint64Size((Long) value);
        break;
      case 4:
        valueSize = SizeCalculator.varint64Size(((Integer) value).intValue());
        break;
      case 5:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 6:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 7:
        ((Boolean) value).getClass();
        // Ordinal 7 keeps the initial valueSize of 1, which is why that variable starts at 1.
        break;
      case 8:
        if (value instanceof ByteSequence) {
          valueLength = ((ByteSequence) value).size();
          valueLengthPrefix = SizeCalculator.varint32Size(valueLength);
          valueSize = valueLengthPrefix + valueLength;
          break;
        }
        valueSize = SizeCalculator.stringSize((String) value);
        break;
      case 9:
        valueSize = ((MessageBase) (MessageLike) value).serializedSize(null);
        break;
      case 10:
        valueLength = ((MessageBase) (MessageLike) value).serializedSize(null);
        valueLengthPrefix = SizeCalculator.varint32Size(valueLength);
        valueSize = valueLengthPrefix + valueLength;
        break;
      case 11:
        if (value instanceof ByteSequence) {
          valueLength = ((ByteSequence) value).size();
          valueLengthPrefix = SizeCalculator.varint32Size(valueLength);
          valueSize = valueLengthPrefix + valueLength;
          break;
        }
        valueLength = ((byte[]) value).length;
        valueLengthPrefix = SizeCalculator.varint32Size(valueLength);
        valueSize = valueLengthPrefix + valueLength;
        break;
      case 12:
        valueSize = SizeCalculator.varint32Size((Integer) value);
        break;
      case 13:
        valueSize = SizeCalculator.varint64Size(((Integer) value).intValue());
        break;
      case 14:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 15:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 16:
        {
          int intValue = (Integer) value;
          valueSize = SizeCalculator.varint32Size(intValue >> 31 ^ intValue << 1);
          break;
        }
      case 17:
        {
          long longValue = (Long) value;
          valueSize = SizeCalculator.varint64Size(longValue >> 63 ^ longValue << 1);
          break;
        }
      default:
        Failures.unreachable("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    return valueSize + valueTagSize + keyTotal;
  }
}
