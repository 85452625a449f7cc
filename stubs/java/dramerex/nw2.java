package dramerex;

/** Stand-in for the ads SDK's signal timeout levels: a is the level's timeout as a raw kotlin.time.Duration. */
public enum nw2 {
    MEDIUM(kotlin.time.DurationKt.toDuration(1000L, kotlin.time.DurationUnit.MILLISECONDS));

    public final long a;

    nw2(long a) {
        this.a = a;
    }
}
