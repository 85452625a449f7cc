package unnamed;

/**
 * The owner of a launch entry that ResourceHolder's (name, EntryInfo, EntryOwner, time) form records; the form only stores it.
 */
public interface EntryOwner {
}
