package unnamed;

/** Declared by HandlerSet; no member is called through it. */
public interface EventTarget {
}
