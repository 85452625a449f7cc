/*
 * Holds a message schema, its info string and an object table, and decodes an int flags value from
 * the start of info. getSyntaxLevel reads that value.
 */
package unnamed;

public final class MessageLayout {

    public final GeneratedMessage2 schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageLayout(GeneratedMessage2 schema, String info, Object[] objects)
    {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        int flags = 0;
        // The flags value is packed into the leading chars, 13 bits per char at or above 0xd800.
        char c = info.charAt(0);
        // info must be non-empty, and a run of high chars must end in a char below 0xd800 before
        // the string does. Example: 0xd801 then 0x0002 gives 1 | (2 << 13) = 16385.
        if (c < 0xd800) {
            flags = c;
        } else {
            int i = c & 0x1fff;
            int shift = 13;
            int index = 1;
            while (true) {
                int next = index + 1;
                c = info.charAt(index);
                if (c >= 0xd800) {
                    i |= (c & 0x1fff) << shift;
                    shift += 13;
                    index = next;
                } else {
                    i |= (c << shift);
                    flags = i;
                    break;
                }
            }
        }

        this.flags = flags;
    }

    public final int getSyntaxLevel()
    {
        int flags = this.flags;
        // Bit 1 set gives 1; otherwise bit 4 set gives 3, and neither gives 2.
        if ((flags & 1) == 0) {
            return (flags & 4) == 4 ? 3 : 2;
        } else {
            return 1;
        }
    }
}
