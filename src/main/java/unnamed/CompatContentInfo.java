package unnamed;

/** Content that a view receives, over the platform's ContentInfo that compat holds. */
public final class CompatContentInfo {
    public final TaggedHolder compat;

    public CompatContentInfo(TaggedHolder compat) {
        this.compat = compat;
    }
}
