package unnamed;

/** Declared by HoloGridController; no member is called through it. */
public interface TypeProvider {
}
