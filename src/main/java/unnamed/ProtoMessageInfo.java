package unnamed;

/**
 * A lite message's schema as its dynamicMethod(2) returns it: the default instance, the encoded
 * field-info string, its field objects and the flags decoded from the start of that string.
 */
public final class ProtoMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;
    /** The default instance's unknown fields, what a message-set schema is built from. */
    public final UnknownFieldSet2 unknownFields;

    public ProtoMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.unknownFields = defaultInstance instanceof GeneratedMessage2
                ? ((GeneratedMessage2) defaultInstance).unknownFields
                : UnknownFieldSet2.DEFAULT_INSTANCE;
        this.info = info;
        this.objects = objects;
        int value = 0;
        if (info != null && !info.isEmpty()) {
            int first = info.charAt(0);
            if (first < 55296) {
                value = first;
            } else {
                // Chars from 0xD800 up carry 13 bits each and continue into the next char.
                value = first & 8191;
                int shift = 13;
                for (int index = 1; index < info.length(); index++) {
                    char ch = info.charAt(index);
                    if (ch < 55296) {
                        value |= ch << shift;
                        break;
                    }
                    value |= (ch & 8191) << shift;
                    shift += 13;
                }
            }
        }
        this.flags = value;
    }

    /** 1 for proto2 with flag bit 0 set, 3 for proto3 (bit 2), else 2. */
    public final int getSyntax() {
        if ((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }

    public final int syntax() {
        return getSyntax();
    }
}
