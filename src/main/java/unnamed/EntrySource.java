package unnamed;

/** A source of entries that an AppEntry is built over (StateHolder2 11's provider hands one). */
public interface EntrySource {
}
