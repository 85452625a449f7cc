package unnamed;

/** Declared by HoloGridController and TaggedWrapper; no member is called through it. */
public interface DatabaseListener {
}
