package unnamed;

import android.widget.CompoundButton;

/**
 * Reacts to a switch, by kind. Kind 3: WallpaperEditorFragment's fixed-display switch, which
 * shows or hides the drag-and-zoom hint and refreshes the apply button.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 3: {
                WallpaperEditorFragment fragment = (WallpaperEditorFragment) target;
                fragment.updateBlurSeekbarVisibility();
                fragment.updateApplyButton();
                return;
            }
            default:
                return;
        }
    }
}
