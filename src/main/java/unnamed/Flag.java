package unnamed;

/**
 * Mutable reference shared between a caller and its callbacks: value (read and written directly or
 * through setValue) and ref (through get and set), both starting at the given value. counter
 * holds a cache that a drag tracker replaces. As a configuration flag it also carries a name and a
 * type code (1 long, 2 bool, 3 double, 4 string, 5 bytes) for its value.
 */
public class Flag {
    public Object value;
    public Object ref;
    public Object counter;
    public String name;
    public int type;

    public Flag() {
    }

    public Flag(Object initial) {
        this.value = initial;
        this.ref = initial;
    }

    public Object get() {
        return ref;
    }

    public void set(Object ref) {
        this.ref = ref;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

    public final long getLongValue() {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public final boolean getBoolValue() {
        return Boolean.TRUE.equals(value);
    }

    public final double getDoubleValue() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public final String getStringValue() {
        return value instanceof String ? (String) value : "";
    }

    public final ByteSequence getBytesValue() {
        return value instanceof ByteSequence ? (ByteSequence) value : ByteSequence.EMPTY;
    }
}
