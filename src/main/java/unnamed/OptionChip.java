package unnamed;

import android.content.Context;

import com.google.android.material.chip.Chip;

/**
 * One checkable option of a first-run chip group.
 */
public final class OptionChip extends Chip {
    public OptionChip(Context context) {
        super(context);
    }
}
