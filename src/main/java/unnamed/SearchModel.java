package unnamed;

/**
 * The search screen's model: the host whose provider its results are published to.
 */
public final class SearchModel {
    public SearchHost host;
    /** The results page's header texts (ObfuscatedTaskRunner 7). */
    public CharSequence title;
    public CharSequence subtitle;
}
