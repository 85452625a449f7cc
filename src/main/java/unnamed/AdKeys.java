package unnamed;

/**
 * Part of the ad stand-in: the cache key of a banner ad request, built from its owner's placement
 * key and value (ConfigKey files cached ads under them). An owner without a key gives null, and
 * nothing is then removed from the cache.
 */
public final class AdKeys {
    private AdKeys() {
    }

    public static KeyValueCode buildKey(AdOwner owner) {
        if (owner == null || owner.key == null) {
            return null;
        }
        return new KeyValueCode(0, owner.key, owner.value);
    }
}
