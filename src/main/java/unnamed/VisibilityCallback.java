package unnamed;

/** Declared by GridWrapper; no member is called through it. */
public interface VisibilityCallback {
}
