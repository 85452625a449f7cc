package unnamed;

/** The layout a kind-13 TaggedHolder2 debounces actions for; no member of it is called. */
public interface LayoutHolder2 {
}
