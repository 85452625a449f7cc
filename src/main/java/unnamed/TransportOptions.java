package unnamed;

/** The transport options a kind-9 SharedStateHolder keeps (senary); no member of it is called. */
public interface TransportOptions {
}
