package unnamed;

import java.util.function.Consumer;

/**
 * Applies one slot's icon text, text color and icon shape to a preview's ImageOptions.
 */
public final class SlotTextUpdate implements Consumer {
    public final String iconText;
    public final int index;
    public final int color;
    public final String iconShape;
    public final int kind;

    public SlotTextUpdate(String iconText, int index, int color, String iconShape, int kind) {
        this.iconText = iconText;
        this.index = index;
        this.color = color;
        this.iconShape = iconShape;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ImageOptions options = (ImageOptions) value;
        options.index = index;
        options.slotText = iconText;
        options.textColor = color;
        options.setIconShape(iconShape);
    }
}
