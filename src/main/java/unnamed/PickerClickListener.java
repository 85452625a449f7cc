package unnamed;

import android.view.View;

/** Clicks of the colour picker. Kind 0: the confirm button and the preview take the custom colour. */
public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final BadgeColorPicker picker;

    public PickerClickListener(int kind, BadgeColorPicker picker) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        this.picker.confirmCustomColor();
    }
}
