package unnamed;

/** An item's span and core data as they were, to be put back if a drop is undone. */
public final class SpanSnapshot {
    public final LauncherItemEntity meta;
    public final int spanX;
    public final int spanY;
    public final String coreData;

    public SpanSnapshot(LauncherItemEntity meta) {
        this.meta = meta;
        this.spanX = ((int) meta.spanH);
        this.spanY = ((int) meta.spanV);
        this.coreData = meta.core;
    }
}
