package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * One header of the header table that GridPagerState writes in its header-table mode: name,
 * value and the entry's table size, which is its name and value length in bytes plus 32, the
 * per-entry overhead that header compression counts against the table's limit.
 */
public final class HeaderEntry {
    public static final int ENTRY_OVERHEAD = 32;

    public final String name;
    public final String value;
    public final int size;

    public HeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
        this.size = ENTRY_OVERHEAD + name.getBytes(StandardCharsets.UTF_8).length
                + value.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public final String toString() {
        return this.name + ": " + this.value;
    }
}
