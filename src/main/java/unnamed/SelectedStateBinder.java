/*
 * Option group for first-run screens that marks one option view as selected. selectOption turns a
 * value into its index in the values list. applySelected shows the state: kinds 0 and 1 set the
 * view's own selected flag and redraw it, and any other kind casts the view to a color swatch.
 */
package unnamed;

import android.view.View;

public final class SelectedStateBinder extends SqliteConnectionBase implements FirstRunOptionView {
    public final int kind;
    public SelectedStateBinder(ThemeContext theme, SettingGroup group, int kind) {
        super(theme, group);
        this.kind = kind;
    }

    /** Picks the chip whose option has this value; an unknown value leaves none picked. */
    @Override
    public final void selectOption(String optionValue) {
        select(values.indexOf(optionValue));
    }

    @Override
    public final void applySelected(View view, boolean selected) {
        switch (this.kind) {
            case 0:
            case 1:
                view.setSelected(selected);
                view.invalidate();
                break;
            default:
                ColorSwatchView v = (ColorSwatchView) view;
                v.setSelectedState(selected);
        }
    }
}
