package unnamed;

/**
 * Stand-in: the owner of a banner ad request on a page (the placement's key and value that cache
 * entries are filed under). No ad network is rebuilt; this only carries the keys.
 */
public final class AdOwner {
    public final String key;
    public final String value;

    public AdOwner(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
