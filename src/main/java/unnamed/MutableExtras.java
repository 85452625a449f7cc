package unnamed;

/** Creation extras that can still be added to, starting from a copy of the given ones. */
public final class MutableExtras extends OrderedRegistry {
    public MutableExtras(OrderedRegistry initial) {
        if (initial != null) {
            entries.putAll(initial.entries);
        }
    }
}
