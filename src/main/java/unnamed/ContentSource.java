package unnamed;

/**
 * A source of content that a ContainerHolder (kind 10) holds. Sources such as AbstractDataSource
 * add their own members; nothing is called through this type yet.
 */
public interface ContentSource {
}
