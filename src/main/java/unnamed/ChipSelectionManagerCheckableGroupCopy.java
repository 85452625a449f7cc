// The chip kinds of ChipSelectionManager (every ChipSelectionManager(int) kind but 2), moved out of it: a second copy of material's internal CheckableGroup (check/uncheck/getSingleCheckedId/onCheckedStateChanged/getCheckedIdsSortedByChildOrder) that reads members the served material jar keeps private (ChipGroup.onCheckedStateChangeListener g, ChipGroup.checkableGroup h); the only ChipSelectionManager(int) builder is JsonConverter's kind 2 and nothing calls these methods, so they stay out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class ChipSelectionManagerCheckableGroupCopy {
    public boolean selectChip(Chip chip) {
        int viewId = chip.getId();
        HashSet<Integer> selectedChips = (HashSet<Integer>) this.selectedIds;
        if (selectedChips.contains(viewId)) {
            return false;
        }
        HashMap<Integer, Chip> checkedViews = (HashMap<Integer, Chip>) this.checkedIds;
        Chip chipToUncheck = checkedViews.get(getSelectedId());
        if (chipToUncheck != null) {
            unselectChip(chipToUncheck, false);
        }
        boolean addSuccessful = selectedChips.add(viewId);
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return addSuccessful;
    }


    public ArrayList findCheckedChildIds(ViewGroup group) {
        HashSet selectedIds = new HashSet((HashSet) this.selectedIds);
        ArrayList checkedChildIds = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Chip) {
                int childId = child.getId();
                if (selectedIds.contains(childId)) {
                    checkedChildIds.add(childId);
                }
            }
        }
        return checkedChildIds;
    }


    public int getSelectedId() {
        HashSet<Integer> selectedChips = (HashSet<Integer>) this.selectedIds;
        if (this.singleSelection && !selectedChips.isEmpty()) {
            return selectedChips.iterator().next();
        }
        return -1;
    }


    public void notifyCheckedChanged() {
        ObfuscatedHolder holder = (ObfuscatedHolder) this.owner;
        if (holder != null) {
            new HashSet((HashSet) this.selectedIds);
            ChipGroup target = (ChipGroup) holder.target;
            CheckedStateListener listener = target.g;
            if (listener != null) {
                listener.onCheckedChanged(target, target.h.findCheckedChildIds(target));
            }
        }
    }


    public boolean unselectChip(Chip chip, boolean selectionRequired) {
        int viewId = chip.getId();
        HashSet<Integer> selectedChips = (HashSet<Integer>) this.selectedIds;
        if (!selectedChips.contains(viewId)) {
            return false;
        }
        if (selectionRequired && selectedChips.size() == 1 && selectedChips.contains(viewId)) {
            // The last selected chip stays checked when a selection is required.
            chip.setChecked(true);
            return false;
        }
        boolean removed = selectedChips.remove(viewId);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }

}
