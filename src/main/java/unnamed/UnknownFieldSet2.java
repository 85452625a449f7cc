/*
 * Keeps protobuf fields as parallel arrays: tags[k] packs the field number above its low three
 * bits and the wire type in them, and values[k] holds a Long for types 0 and 1, a ByteBlock for 2,
 * a nested set for 3 and an Integer for 5. addField appends to a mutable set, growing the arrays
 * through ensureCapacity; getSerializedSize and writeTo walk the first count entries in order, and
 * equals and hashCode compare count, tags and values position by position.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared empty instance; it is not mutable, so addField on it only reports the error.
     */
    public static final UnknownFieldSet2 DEFAULT_INSTANCE = new UnknownFieldSet2(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    /**
     * -1 means not computed yet; getSerializedSize stores its total here and returns it on later
     * calls.
     */
    public int memoizedSize = -1;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet2(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    /** A new empty, mutable set. */
    public static UnknownFieldSet2 create() {
        return new UnknownFieldSet2(0, new int[8], new Object[8], true);
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.tags;
        if (i > iArr.length) {
            int i2 = this.count;
            int i3 = i2 / 2;
            // The new length is one and a half times count, or the requested size if that is
            // larger, and never below 8: count 8 asking for 9 gives 12.
            int i4 = i2 + i3 < i ? i : i2 + i3;
            if (i4 < 8) {
                i4 = 8;
            }
            this.tags = Arrays.copyOf(iArr, i4);
            this.values = Arrays.copyOf(this.values, i4);
        }
    }

    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int i5 = this.tags[i4];
            // For tag 26, 26 >>> 3 gives field 3 and 26 & 7 gives wire type 2, a length-delimited
            // ByteBlock.
            int i6 = i5 >>> 3;
            int i7 = i5 & 7;
            if (i7 == 0) {
                long longValue = ((Long) this.values[i4]).longValue();
                i2 = (WireWriter.tagSize(i6) + WireWriter.varint64Size(longValue)) + i2;
            } else if (i7 == 1) {
                ((Long) this.values[i4]).longValue();
                i2 = WireWriter.tagSize(i6) + 8 + i2;
            } else if (i7 == 2) {
                i2 = WireWriter.bytesFieldSize(i6, (ByteBlock) this.values[i4]) + i2;
            } else if (i7 == 3) {
                // A group's tag is counted twice, for its start and end markers, plus the nested
                // set's own size.
                i2 = ((WireWriter.tagSize(i6) * 2) + ((UnknownFieldSet2) this.values[i4]).getSerializedSize()) + i2;
            } else if (i7 == 5) {
                ((Integer) this.values[i4]).intValue();
                i2 = WireWriter.tagSize(i6) + 4 + i2;
            } else {
                // An unknown wire type logs an error and returns 0 without caching it.
                Logger2.logError(InvalidUtf8Exception.create());
                return 0;
            }
        }
        this.memoizedSize = i2;
        return i2;
    }

    public final void addField(int i, Object obj) {
        if (!this.mutable) {
            ErrorReporter5.reportImmutable();
            return;
        }
        // Room for one more entry is made before writing at index count.
        ensureCapacity(this.count + 1);
        int[] iArr = this.tags;
        int i2 = this.count;
        iArr[i2] = i;
        this.values[i2] = obj;
        this.count = i2 + 1;
    }

    public final void writeTo(MultiHolder2 multiHolder) throws IOException {
        if (this.count == 0) {
            return;
        }
        multiHolder.getClass();
        WireWriter wireWriter = (WireWriter) multiHolder.value;
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 == 0) {
                wireWriter.writeVarint64(i3, ((Long) obj).longValue());
            } else if (i4 != 1) {
                if (i4 == 2) {
                    wireWriter.writeBytes(i3, (ByteBlock) obj);
                } else if (i4 == 3) {
                    // Wire type 3 is the group start tag and 4 its end, with the nested fields
                    // written between them.
                    wireWriter.writeTag(i3, 3);
                    ((UnknownFieldSet2) obj).writeTo(multiHolder);
                    wireWriter.writeTag(i3, 4);
                } else if (i4 != 5) {
                    // An unknown wire type stops the write here; entries before it have already
                    // been written.
                    ErrorReporter3.report(InvalidUtf8Exception.create());
                    return;
                } else {
                    wireWriter.writeFixed32(i3, ((Integer) obj).intValue());
                }
            } else {
                wireWriter.writeFixed64(i3, ((Long) obj).longValue());
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 unknownFieldSet2 = (UnknownFieldSet2) obj;
        int i = this.count;
        if (i != unknownFieldSet2.count) {
            return false;
        }
        int[] iArr = this.tags;
        int[] iArr2 = unknownFieldSet2.tags;
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                Object[] objArr = this.values;
                Object[] objArr2 = unknownFieldSet2.values;
                int i3 = this.count;
                for (int i4 = 0; i4 < i3; i4++) {
                    // Values compare with their own equals, in the same order as the tags.
                    if (!objArr[i4].equals(objArr2[i4])) {
                        return false;
                    }
                }
                return true;
            }
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
            i2++;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 17;
        int i2 = 17;
        for (int i4 = 0; i4 < this.count; i4++) {
            i2 = (i2 * 31) + this.tags[i4];
        }
        // 527 is 17 * 31, so count, then tags, then values are mixed in with a 31-based hash,
        // covering the same fields equals compares.
        int i5 = (((this.count + 527) * 31) + i2) * 31;
        int i6 = this.count;
        for (int i3 = 0; i3 < i6; i3++) {
            i = (i * 31) + this.values[i3].hashCode();
        }
        return i5 + i;
    }
}
