package unnamed;

/** A container-lookup role SharedStateHolder takes on; no member of it is called. */
public interface ContainerLookup {
}
