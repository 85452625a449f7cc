package unnamed;

/** A source that a WrappedSource takes its value from (a context-bound entry source is one). */
public interface ColorSource {
}
