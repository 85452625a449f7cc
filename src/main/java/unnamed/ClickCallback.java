package unnamed;

import android.view.View;

/**
 * A small callback object told apart by kind. It keeps the object it works for in target and,
 * when built with one, the object it hands results to in extra. Kind 4 is one state of a
 * size-change state list and carries that state's value; kind 6 is a settings switch's change
 * callback, handing the new checked state to its setter; kind 18 is a window's back callback,
 * whose target is the window view. When the unknown-field writer uses it, output holds the
 * protobuf writer.
 */
public final class ClickCallback implements Consumer2, PaletteCallback, DragListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public Object value;
    public Object output;

    public ClickCallback(int kind) {
        this(kind, null, null);
    }

    public ClickCallback(int kind, Object target) {
        this(kind, target, null);
    }

    public ClickCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** Kind 6: the switch's new checked state goes to the setter it was built with. */
    @Override
    public void accept(Object checked) {
        // Kind 7: the theme-colour page's custom colour, stored as a manual choice.
        if (this.kind == 7) {
            ((SettingsPanel) this.target).applyThemeColor((Integer) checked, "custom", true);
            return;
        }
        if (this.extra instanceof Consumer2) {
            ((Consumer2) this.extra).accept(checked);
        }
    }

    /** Kind 16: a tap on an app row of the widget source panel's list opens that app's widgets. */
    @Override
    public void onDragStart(View view, int position) {
        WidgetSourcePanel panel = (WidgetSourcePanel) this.target;
        panel.showDetails(panel.widgetAdapter, position);
    }

    @Override
    public void onDragEnd(View view, int position) {
    }

    /**
     * Kind 13 (ActionRunnable10 kind 16, below API 27): the palette of the wallpaper's bottom part
     * gives the primary colour (its most populous swatch); then the colours go to the listeners.
     */
    @Override
    public void onGenerated(LookupTable palette) {
        ActionRunnable10 task = (ActionRunnable10) this.target;
        ColorState colorState = (ColorState) task.payload;
        ColorSample swatch = palette == null ? null : palette.maxItem;
        colorState.primaryArgb = swatch == null ? null : Integer.valueOf(swatch.rgb);
        colorState.finish(task.value);
    }
}
