/*
 * A Predicate whose test depends on kind: kind 0 matches the expected CleanupReference itself or
 * any cleared reference, kind 1 matches a reference whose referent is cleared, identical or equal
 * to the expected DraggableItem, and any other kind matches LauncherItemEntity objects by id.
 */
package unnamed;

import java.util.function.Predicate;

public final class MultiMatchPredicate implements Predicate {
    public final Object expected;
    public final int kind;

    public MultiMatchPredicate(int kind, Object object) {
        this.kind = kind;
        this.expected = object;
    }

    @Override
    public final boolean test(Object other) {
        switch (kind) {
            case 0: {
                CleanupReference wr = (CleanupReference) other;
                CleanupReference expectedRef = (CleanupReference) expected;
                return wr == expectedRef || wr.get() == null;
            }
            case 1: {
                DraggableItem expectedItem = (DraggableItem) expected;
                CleanupReference wr = (CleanupReference) other;
                Object obj = wr.get();
                return obj == null || obj == expectedItem || obj.equals(expectedItem);
            }
            default: {
                LauncherItemEntity expectedItem = (LauncherItemEntity) expected;
                LauncherItemEntity item = (LauncherItemEntity) other;
                // Only the ids are compared, so two distinct entity objects with the same id
                // match.
                return item.id == expectedItem.id;
            }
        }
    }
}
