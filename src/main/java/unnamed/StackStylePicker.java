package unnamed;

/**
 * The widget stack's style picker: four style buttons over a preview. selectedStyle keeps the
 * chosen style with the top bit set (0x80000001..0x80000004); the config keeps the plain style.
 */
public class StackStylePicker {
    public static final class Style {
        public int value;

        public void set(int value) {
            this.value = value;
        }
    }

    public static final class Config {
        public final Style style = new Style();
    }

    public final Object binding;
    public final Config config = new Config();
    public int selectedStyle;

    public StackStylePicker(StackStyleBinding binding) {
        this.binding = binding;
    }

    /** Marks the button of the selected style. */
    public static void refreshSelection(StackStylePicker picker) {
        StackStyleBinding views = (StackStyleBinding) picker.binding;
        int style = picker.selectedStyle & Integer.MAX_VALUE;
        views.styleOneButton.setSelected(style == 1);
        views.styleTwoButton.setSelected(style == 2);
        views.styleThreeButton.setSelected(style == 3);
        views.styleFourButton.setSelected(style == 4);
    }

    public void applyStyle(int style) {
        selectedStyle = style | Integer.MIN_VALUE;
        refreshSelection(this);
        ((StackStyleBinding) binding).preview.requestLayout();
    }
}
