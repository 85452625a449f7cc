package unnamed;

/**
 * Something an icon is fetched for; its key names the icon in the cache and in the request tag.
 */
public interface IconRequestTarget {
    String getKey();
}
