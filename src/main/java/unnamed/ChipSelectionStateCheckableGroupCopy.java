// The chip kinds of ChipSelectionState (every ChipSelectionState(int) kind but 2), moved out of it: a copy of material's internal CheckableGroup (check/uncheck/clearCheck/getSingleCheckedId/onCheckedStateChanged/getCheckedIdsSortedByChildOrder) that reads members the served material jar keeps private (ChipGroup.onCheckedStateChangeListener g, ChipGroup.checkableGroup h); the only ChipSelectionState(int) builder is JsonMapper's kind 2, and the only caller of these methods was CheckedChangeHandler2 kind 1 (Chip's internal checked listener copy, moved out with them: CheckedChangeHandler2Kind1), so they stay out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.ChipGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

final class ChipSelectionStateCheckableGroupCopy {
    /**
     * Returns false if the chip is already selected. Otherwise the chip that getFirstSelectedId
     * reports is deselected first, then this chip's id is added and the chip is checked.
     */
    public boolean select(CheckableItem chip) {
        int id = chip.getId();
        HashSet selected = (HashSet) selectedIds;
        if (selected.contains(id)) {
            return false;
        }
        CheckableItem currentFirst = (CheckableItem)
                ((HashMap) storage).get(getFirstSelectedId());
        if (currentFirst != null) {
            // Passing false lets the current chip be unchecked even when it is the only selection.
            deselect(currentFirst, false);
        }
        boolean added = selected.add(id);
        // Checks the chip only when it is unchecked, so an already-checked chip gets no extra
        // setChecked call.
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return added;
    }

    /**
     * With respectSingleChoice, the last selected chip cannot be removed: it is re-checked and
     * false is returned. An id that is not selected also returns false.
     */
    public boolean deselect(CheckableItem chip, boolean respectSingleChoice) {
        int id = chip.getId();
        HashSet selected = (HashSet) selectedIds;
        if (!selected.contains(id)) {
            return false;
        }
        if (respectSingleChoice) {
            if (selected.size() == 1 && selected.contains(id)) {
                chip.setChecked(true);
                return false;
            }
        }
        boolean removed = selected.remove(id);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }

    /**
     * Deselects with false so the last chip is cleared too. Notifies only if something was
     * selected beforehand.
     */
    public void clearAll() {
        boolean previouslySelected = !((HashSet) selectedIds).isEmpty();
        for (CheckableItem chip : (Collection<CheckableItem>) ((HashMap) storage).values()) {
            deselect(chip, false);
        }
        if (previouslySelected) {
            notifyListener();
        }
    }

    /**
     * Returns View.NO_ID unless singleChoice is set and something is selected. With several ids,
     * "first" follows HashSet iteration order, not selection order.
     */
    public int getFirstSelectedId() {
        HashSet selected = (HashSet) selectedIds;
        if (singleChoice && !selected.isEmpty()) {
            return (Integer) selected.iterator().next();
        }
        return View.NO_ID;
    }

    /**
     * Does nothing while owner is null. The listener gets the checked ids in child order.
     */
    public void notifyListener() {
        DelegatingHandler currentDelegate = (DelegatingHandler) owner;
        if (currentDelegate != null) {
            new HashSet((HashSet) selectedIds);
            ChipGroup group = (ChipGroup) currentDelegate.target;
            ChipsCallback listener = group.g;
            if (listener != null) {
                listener.applyChips(group, group.h.collectCheckedIds(group));
            }
        }
    }

    /**
     * Ids come out in the group's child order and only for CheckableItem children. A selected id
     * with no matching child is dropped.
     */
    public ArrayList collectCheckedIds(ViewGroup group) {
        HashSet checked = new HashSet((HashSet) selectedIds);
        ArrayList result = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof CheckableItem) {
                if (checked.contains(view.getId())) {
                    result.add(view.getId());
                }
            }
        }
        return result;
    }

}
