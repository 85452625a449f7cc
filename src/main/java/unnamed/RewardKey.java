package unnamed;

/**
 * Names a feature that a rewarded ad unlocks for a while (hide pages, private pages, unlock
 * animation, cloud fonts, holo pro, edit style). Two features that share a key share their unlock
 * and its counters. name is what the key is stored and logged under.
 */
public final class RewardKey {
    public final String name;

    public RewardKey(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof RewardKey && name.equals(((RewardKey) other).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }
}
