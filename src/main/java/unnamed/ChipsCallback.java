/*
 * Callback that applies a list of chips to a Material ChipGroup.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface ChipsCallback {
   void applyChips(ChipGroup chipGroup, ArrayList chips);
}
