package unnamed;

import java.util.List;

import com.google.android.material.chip.ChipGroup;

/**
 * Told when the checked chips of a chip group change, with the ids of the checked chips.
 */
public interface CheckedStateListener {
    void onCheckedChanged(ChipGroup group, List checkedIds);
}
