package unnamed;

/** A job's link to its parent; dispose unlinks it. */
public interface ParentLink {
    void dispose();
}
