package unnamed;

/**
 * What a HitTester tests placements for: the selection controller (type 0) or the selection
 * layout (type 1). The tester casts it to the one its type names; no member is called through it.
 */
public interface SelectionHost {
}
