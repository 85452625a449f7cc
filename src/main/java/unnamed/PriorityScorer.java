package unnamed;

import java.util.function.ToDoubleFunction;

/** Scores an app row for sorting; kind 0 is its launch count (freq), the drawer's sort order. */
public final class PriorityScorer implements ToDoubleFunction<LauncherAppItem> {
    public final int kind;

    public PriorityScorer(int kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(LauncherAppItem item) {
        return item.freq;
    }
}
