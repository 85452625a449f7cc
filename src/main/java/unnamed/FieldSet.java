/*
 * Holds field values in a wz7, can freeze them, and offers a static writer for one tagged value.
 * a() passes each cy7 value to the handler lz7.c returns for its class and calls j() on it. On the
 * first freeze it swaps the map's c and f for unmodifiable views and sets d, and it sets b once it
 * reaches the end. The int constructor freezes right away; the no-argument one, which clone uses,
 * does not. b() writes a tag from the number and type.b, then a value shaped by the type's
 * ordinal, or frames a GROUP between tags 3 and 4.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
    public static final int c;
    /**
     * While true, a() returns immediately.
     */
    public boolean b;
    public final wz7 a;

    static {
        c = 0;
        new FieldSet(0);
    }

    public FieldSet(int i) {
        wz7 fields = new wz7();
        a = fields;
        a();
        // The second call returns at once when the first one reached the end and set b.
        a();
    }

    /** Writes a single tag-value pair to the stream. */
    public static void b(ix7 output, q08 type, int number, Object value) {
        // Every type other than GROUP takes the single-tag path below and returns from inside the
        // switch.
        if (type != q08.GROUP) {
            output.i0(number, type.b);
            u08 unusedType = u08.INT;
            // Cases follow type.ordinal(), so they depend on the declaration order of q08's
            // constants; reordering those would pair types with the wrong encoding.
            switch (type.ordinal()) {
                case 0:
                    // Doubles and floats are passed as raw IEEE bit patterns to the same e0 and c0
                    // calls that cases 5, 15 and 6, 14 use for longs and ints.
                    output.e0(Double.doubleToRawLongBits((Double) value));
                    return;
                case 1:
                    output.c0(Float.floatToRawIntBits((Float) value));
                    return;
                case 2:
                    output.m0((Long) value);
                    return;
                case 3:
                    output.m0((Long) value);
                    return;
                case 4:
                    output.g0((Integer) value);
                    return;
                case 5:
                    output.e0((Long) value);
                    return;
                case 6:
                    output.c0((Integer) value);
                    return;
                case 7:
                    {
                        // A boolean is written as a single raw byte.
                        int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                        // When k equals j, U() is called before the byte is stored at i[k] and k
                        // is advanced.
                        if (output.k == output.j) {
                            output.U();
                        }
                        byte[] buffer = output.i;
                        int position = output.k;
                        buffer[position] = (byte) booleanValue;
                        output.k = position + 1;
                        return;
                    }
                case 8:
                    // Case 8 accepts an ax7 as well as a String; any other value fails the String
                    // cast.
                    if (value instanceof ax7) {
                        output.a0((ax7) value);
                        return;
                    }
                    output.h0((String) value);
                    return;
                case 9:
                    ((ow7) value).a(output);
                    return;
                case 10:
                    {
                        ow7 message = (ow7) value;
                        output.k0(message.c());
                        message.a(output);
                        return;
                    }
                case 11:
                    {
                        if (value instanceof ax7) {
                            output.a0((ax7) value);
                            return;
                        }
                        byte[] bytes = (byte[]) value;
                        int length = bytes.length;
                        output.k0(length);
                        output.n0(length, bytes);
                        return;
                    }
                case 12:
                    output.k0((Integer) value);
                    return;
                case 13:
                    output.g0((Integer) value);
                    return;
                case 14:
                    output.c0((Integer) value);
                    return;
                case 15:
                    output.e0((Long) value);
                    return;
                case 16:
                    {
                        // ZigZag-encoded 32-bit value.
                        int intValue = (Integer) value;
                        // Example: -1 gives (-1) ^ (-2) = 1 and 1 gives 0 ^ 2 = 2, so values near
                        // zero of either sign map to small non-negative numbers.
                        output.k0((intValue >> 31) ^ (intValue + intValue));
                        return;
                    }
                case 17:
                    {
                        // ZigZag-encoded 64-bit value.
                        long longValue = (Long) value;
                        // Same mapping in 64 bits: -2L gives (-1) ^ (-4) = 3.
                        output.m0((longValue >> 63) ^ (longValue + longValue));
                        return;
                    }
                default:
                    // An ordinal above 17 leaves only the tag written.
                    return;
            }
        }
        // Groups are framed by a start tag (3) and an end tag (4).
        ow7 group = (ow7) value;
        output.i0(number, 3);
        group.a(output);
        output.i0(number, 4);
    }

    public final void a() {
        if (this.b) {
            return;
        }
        wz7 fields = this.a;
        int count = fields.b;
        // Indexed entries 0 to b - 1 are visited first, then the entries returned by fields.a().
        for (int index = 0; index < count; index++) {
            Object entryValue = fields.c(index).b;
            if (entryValue instanceof cy7) {
                cy7 message = (cy7) entryValue;
                lz7.c.a(message.getClass()).a(message);
                message.j();
            }
        }
        Iterator iterator = fields.a().iterator();
        while (iterator.hasNext()) {
            Object entryValue = ((Map.Entry) iterator.next()).getValue();
            if (entryValue instanceof cy7) {
                cy7 message = (cy7) entryValue;
                lz7.c.a(message.getClass()).a(message);
                message.j();
            }
        }
        if (!fields.d) {
            if (fields.b > 0) {
                ay7 descriptor = (ay7) fields.c(0).a;
                throw null;
            }
            Iterator overflowIterator = fields.a().iterator();
            if (overflowIterator.hasNext()) {
                ((Map.Entry) overflowIterator.next()).getKey().getClass();
                zg6.i();
                return;
            }
        }
        if (!fields.d) {
            // Runs only while d is false, so a repeated freeze keeps the existing views; an empty
            // map becomes Collections.EMPTY_MAP.
            fields.c = fields.c.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.c);
            fields.f = fields.f.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.f);
            fields.d = true;
        }
        this.b = true;
    }

    @Override
    public final Object clone() {
        // With no entries at all, the fresh set is returned, and it is unfrozen even when this set
        // was frozen.
        FieldSet copy = new FieldSet();
        wz7 fields = this.a;
        if (fields.b > 0) {
            ay7 descriptor = (ay7) fields.c(0).a;
            throw null;
        }
        Iterator iterator = fields.a().iterator();
        if (!iterator.hasNext()) {
            return copy;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        zg6.i();
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        FieldSet other = (FieldSet) o;
        // Only the field map counts, so two sets that differ only in b are equal and hash alike.
        return a.equals(other.a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    public FieldSet() {
        a = new wz7();
    }
}
