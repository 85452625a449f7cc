package unnamed;

/** The window host of a pinned apps strip. */
public interface StripHost extends WindowHost {
}
