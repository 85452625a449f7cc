package unnamed;

/**
 * The owner of the chips a ComponentBuilder's (Context, ChipHost) form builds; no member of it is
 * read yet, so it only marks the type.
 */
public interface ChipHost {
}
