/*
 * Accepts the stored target BubbleView, or any view that FolderModule.isPageForId accepts for the
 * stored id. Mode 0 tests the key of a Map.Entry, for filtering map entries; any other mode tests
 * the object itself as a BubbleView.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

public final class TypeMatchPredicate
        implements Predicate {

    public final int mode;
    public final BubbleView target;
    public final long value;

    public TypeMatchPredicate(final FolderModule folderModule, final BubbleView target, final long value, final int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final boolean test(final Object o) {
        final int mode = this.mode;
        // b starts true, and only the mode 0 branch can clear it.
        boolean b = true;
        final long value = this.value;
        final BubbleView target = this.target;
        switch (mode) {
            case 0: {
                final Map.Entry entry = (Map.Entry) o;
                // The target always matches, even where isPageForId would reject it.
                if (entry.getKey() != target && !FolderModule.isPageForId((BubbleView) entry.getKey(), value)) {
                    b = false;
                }
                return b;
            }
            default:
                break;
        }
        final BubbleView bubbleView = (BubbleView) o;
        // The identity check short-circuits, so isPageForId is never called for the target itself.
        return bubbleView == target || FolderModule.isPageForId(bubbleView, value);
    }
}
