package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

/** One command of the command line: its name, its aliases, its help group and what runs it. */
public final class CatalogItem {
    public final String name;
    public final List aliases;
    public final String group;
    public final BiConsumer handler;

    public CatalogItem(String name, List aliases, String group, BiConsumer handler) {
        this.name = name;
        this.aliases = aliases;
        this.group = group;
        this.handler = handler;
    }

    @Override
    public String toString() {
        return name;
    }
}
