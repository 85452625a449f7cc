/*
 * Number whose value stays as the original text and is parsed on each numeric request, so
 * precision is kept until a caller chooses a type.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

// Lazy Number backed by a String; parses numeric value only when requested.
public final class StringNumber2 extends Number {
    public final String value;

    public StringNumber2(String str) {
        this.value = str;
    }

    /**
     * Direct deserialization is refused; streams carry the writeReplace form instead.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() throws ObjectStreamException {
        // Serialized as the value AppUtils.parseDecimal returns for the text, not as this class.
        return AppUtils.parseDecimal(this.value);
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality compares text, so "1" and "1.0" are unequal even though they represent the same
        // number.
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber2) {
            return this.value.equals(((StringNumber2) obj).value);
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public final int intValue() {
        String str = this.value;
        try {
            // Falls back step by step: "42" parses as int; "4294967297" fails int but parses as
            // long 4294967297, which narrows to int 1; "1.5" fails both and goes through
            // AppUtils.parseDecimal.
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return AppUtils.parseDecimal(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        String str = this.value;
        try {
            // Integer text parses directly; fractional or exponent forms fall back to
            // AppUtils.parseDecimal.
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return AppUtils.parseDecimal(str).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
