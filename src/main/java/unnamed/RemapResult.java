package unnamed;

/** The desk's excluded-app refs after a restore remap: the refs kept, and how many were kept or dropped. */
public final class RemapResult {
    public final DelegatingHandler references;
    public final int kept;
    public final int dropped;

    public RemapResult(DelegatingHandler references, int kept, int dropped) {
        this.references = references;
        this.kept = kept;
        this.dropped = dropped;
    }
}
