package unnamed;

/** Which rewarded feature a reward config is for, by its code (3 hide pages ... 6 cloud fonts, 7 holo pro). */
public final class FeatureKind {
    public final int code;

    public FeatureKind(int code) {
        this.code = code;
    }
}
