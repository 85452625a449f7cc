/*
 * Holds a message info string and its object array. It decodes a flags integer from the start of
 * the string; the number of chars read varies, and the first char below 0xD800 ends it.
 */
package unnamed;

public final class RawMessageInfo3 {
    public final ContainingType messageInfoSource;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo3(
            ContainingType messageInfoSource, String info, Object[] objects) {
        this.messageInfoSource = messageInfoSource;
        this.info = info;
        this.objects = objects;
        // A first char below 0xD800 is the whole value; for example, 0x0005 gives flags 5. The
        // chars 0xE001 then 0x0002 give 1 | (2 << 13) = 16385.
        int first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
        } else {
            // Chars from 0xD800 up carry 13 bits each and continue into the next char.
            int value = first & 8191;
            int index = 1;
            int shift = 13;
            while (true) {
                int nextIndex = index + 1;
                char ch = info.charAt(index);
                if (ch < 55296) {
                    this.flags = value | (ch << shift);
                    return;
                } else {
                    value |= (ch & 8191) << shift;
                    shift += 13;
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Bit value 1 gives 1. Otherwise bit value 4 gives 3 and its absence gives 2. For example,
     * flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
     */
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
