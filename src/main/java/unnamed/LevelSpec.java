package unnamed;

/** A level with its type, extra data and flags, as ViewFinder2.createLevelSpec builds it. */
public final class LevelSpec {
    public final int type;
    public final int level;
    public final Object extra;
    public final int flags;

    public LevelSpec(int type, int level, Object extra, int flags) {
        this.type = type;
        this.level = level;
        this.extra = extra;
        this.flags = flags;
    }
}
