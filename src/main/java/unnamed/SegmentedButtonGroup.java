package unnamed;

import android.content.Context;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A row of toggle buttons for one first-run option. Every check change is passed to each of
 * checkedListeners.
 */
public final class SegmentedButtonGroup extends MaterialButtonToggleGroup {
    public final List<OnButtonCheckedListener> checkedListeners = new ArrayList<>();

    public SegmentedButtonGroup(Context context) {
        super(context);
        addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            for (OnButtonCheckedListener listener : new ArrayList<>(checkedListeners)) {
                listener.onButtonChecked(group, checkedId, isChecked);
            }
        });
    }

    /**
     * Leaves exactly the given buttons checked.
     */
    public void setCheckedIds(Set<Integer> ids) {
        clearChecked();
        for (Integer id : ids) {
            check(id);
        }
    }

    public void setChecked(int id, boolean checked) {
        if (checked) {
            check(id);
        } else {
            uncheck(id);
        }
    }
}
