package unnamed;

/** A dependency-lookup role SharedStateHolder takes on; no member of it is called. */
public interface DependencyLookup {
}
