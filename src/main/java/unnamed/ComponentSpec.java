package unnamed;

/** A component's spec: the type AppUtils' accepts() checks objects against for kind 15. */
public interface ComponentSpec {
}
