package unnamed;

/**
 * The search screen's model: the host whose provider its results are published to.
 */
public final class SearchModel {
    public SearchHost host;
}
