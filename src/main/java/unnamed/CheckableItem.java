package unnamed;

import android.widget.Checkable;

/**
 * A checkable child of a chip group: a view with an id that can be checked and unchecked.
 * ChipSelectionState tracks the ids of the checked ones.
 */
public interface CheckableItem extends Checkable {
    int getId();
}
