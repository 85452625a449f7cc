/*
 * Provides a Predicate whose kind, fixed at construction, picks one of nine match rules to apply
 * between the input and the operand. The rules cover view ancestry, id and title checks on
 * launcher items, membership in a migration map, identity, and weak references. Callers must pass
 * an input and an operand of the types the chosen kind casts to, or test throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class FilterPredicate
        implements java.util.function.Predicate {

    /**
     * Selects the branch in test; values 0 to 7 have their own rules, and every other value uses
     * the id comparison in default.
     */
    public final int kind;
    public final Object operand;

    @Override public final boolean test(Object input) {
        boolean isMatch = false;

        switch (kind) {
            case 0: {
                android.view.View anchor = (android.view.View)operand;
                // Walks up from the input view and matches if the anchor is the view itself or one of its ancestors.
                View current = (View) input;
                while (current != null) {
                    if (current == anchor) {
                        isMatch = true;
                        break;
                    }
                    ViewParent parent = current.getParent();
                    current = parent instanceof View ? (View) parent : null;
                }
                break;
            }
            case 1: {
                CardView cv = (CardView)operand;
                LauncherItemEntity model = (LauncherItemEntity)input;
                // Both conditions must hold: the item's id matches the card's metadata id, and
                // WallpaperStateUtils.isDefaultScaled accepts the item.
                if (model.id == cv.getMetaData().id) {
                    if (WallpaperStateUtils.isDefaultScaled(model)) {
                        isMatch = true;
                    }
                }
                break;
            }
            case 2: {
                DeskWorkspace fv = (DeskWorkspace)operand;
                ItemInfo info = (ItemInfo)input;
                // Items with no title never match, which also keeps a null from reaching hasApp;
                // the same guard appears in case 3 for the folder window.
                if (info.title != null) {
                    if (fv.controller.hasApp(info.title)) {
                        isMatch = true;
                    }
                }
                break;
            }
            case 3: {
                FolderWindow fv = (FolderWindow)operand;
                ItemInfo info = (ItemInfo)input;
                if (info.title != null) {
                    if (fv.controller.hasApp(info.title)) {
                        isMatch = true;
                    }
                }
                break;
            }
            case 4: {
                MetroScreen screen =
                        (MetroScreen)operand;
                LauncherItemEntity model = (LauncherItemEntity)input;
                // The pin controller's first element is cast to MigrationContainer, and the item
                // matches only when its id is a key in that container's mMigrations map.
                if (((MigrationContainer)screen.pinController.first).mMigrations.containsKey(model.id)) {
                    isMatch = true;
                }
                break;
            }
            case 5: {
                EngineIconListener listener =
                        (EngineIconListener)operand;
                EngineIconListener nextListener =
                        (EngineIconListener)input;
                // Identity comparison: only the very same listener object matches, never an equal
                // but distinct one.
                if (nextListener == listener) {
                    isMatch = true;
                }
                break;
            }
            case 6: {
                KeyedWeakReference weakRef2 = (KeyedWeakReference)input;
                java.lang.Object item = weakRef2.get();
                // A cleared reference always matches, so this rule also selects stale entries;
                // otherwise the referent must be the operand itself or equal to it.
                if (item == null) {
                    isMatch = true;
                } else if (item == operand) {
                    isMatch = true;
                } else {
                    if (item.equals(operand)) {
                        isMatch = true;
                    }
                }
                break;
            }
            case 7: {
                KeyedWeakReference weakRef1 = (KeyedWeakReference)operand;
                java.lang.ref.Reference nextWeakRef = (KeyedWeakReference)input;
                // Matches the exact reference object, compared by identity, or any reference whose
                // referent has already been cleared.
                if (nextWeakRef == weakRef1) {
                    isMatch = true;
                } else if (nextWeakRef.get() == null) {
                    isMatch = true;
                }
                break;
            }
            // Every kind outside 0 to 7 lands here. It compares only the LauncherItemEntity ids, so two
            // distinct objects with the same id match.
            default: {
                LauncherItemEntity model2 = (LauncherItemEntity)operand;
                LauncherItemEntity model1 =
                        (LauncherItemEntity)input;
                if (model1.id == model2.id) {
                    isMatch = true;
                }
                break;
            }
        }

        return isMatch;
    }

    /**
     * The barometer argument becomes kind; nothing checks that it fits the operand's type.
     */
    public FilterPredicate(
            int barometer,
            Object operand) {

        kind = barometer;
        this.operand = operand;
    }
}
