package unnamed;

import android.view.View;

/**
 * Clicks on the icon shape page: kind 0 switches the presets between grid and list view and
 * remembers the choice, kind 1 opens the presets tab, kind 2 the custom shapes tab.
 */
public final class ShapePageClickListener implements View.OnClickListener {
    public final IconShapePickerFragment fragment;
    public final int kind;

    public ShapePageClickListener(IconShapePickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.gridMode = !fragment.gridMode;
                fragment.shapeSettings.presetGridMode.setValue(fragment.gridMode);
                fragment.updateViewModeToggle();
                return;
            case 1:
                fragment.selectTab(0);
                return;
            default:
                fragment.selectTab(1);
                return;
        }
    }
}
