package unnamed;

import java.util.List;

/**
 * One index of a table schema: its name, whether it is unique, and its columns with their sort
 * orders ("ASC" or "DESC").
 */
public final class TableIndex {
    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public TableIndex(String name, boolean unique, List<String> columns, List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableIndex)) {
            return false;
        }
        TableIndex index = (TableIndex) other;
        return unique == index.unique && columns.equals(index.columns) && orders.equals(index.orders)
                && name.equals(index.name);
    }

    @Override
    public final int hashCode() {
        return ((name.hashCode() * 31 + (unique ? 1 : 0)) * 31 + columns.hashCode()) * 31 + orders.hashCode();
    }

    @Override
    public final String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + '}';
    }
}
