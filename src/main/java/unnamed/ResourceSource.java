package unnamed;

/**
 * Marker type that extends ResourceBase and declares no members of its own.
 */
public interface ResourceSource extends ResourceBase {
}
