package unnamed;

/**
 * One of the two transforms the search engines' icon cache (ServiceLocator) keeps beside its
 * fetcher and decoder, by kind. Nothing in the tree applies them to a fetched icon yet.
 */
public final class IconTransform {
    public final int kind;

    public IconTransform(int kind) {
        this.kind = kind;
    }
}
