package unnamed;

/** A mode-change listener role TaggedHolder2 takes on; no member of it is called. */
public interface ModeListener {
}
