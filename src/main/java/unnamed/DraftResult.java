package unnamed;

/**
 * The outcome of moving the first-run draft: the new draft, whether first run is to be left
 * (exit), whether a Pro choice was taken back, and whether the stored stage changed.
 */
public final class DraftResult {
    public final FirstRunDraft draft;
    public final boolean exit;
    public final boolean proReverted;
    public final boolean changed;

    public DraftResult(FirstRunDraft draft, boolean exit, boolean proReverted, boolean changed) {
        this.draft = draft;
        this.exit = exit;
        this.proReverted = proReverted;
        this.changed = changed;
    }
}
