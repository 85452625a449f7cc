package unnamed;

/**
 * One ad request for a gated feature: who asked (owner) and what it asked with (data, e.g. the
 * keywords of a native ad or the info of a rewarded ad). Requests compare by identity, so a newer
 * request for the same owner replaces an older one.
 */
public final class FeatureEntitlement {
    public final int kind;
    public final Object owner;
    public final Object data;

    public FeatureEntitlement(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }
}
