package unnamed;

/** The service MultiTypeHolder2 kind 28 holds next to its registry; no member of it is used. */
public interface ActionSheet {
}
