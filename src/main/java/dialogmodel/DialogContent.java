package dialogmodel;

/**
 * What a bottom dialog shows (CommonBottomDialog.bindContent): a title and a message, up to three
 * buttons with their texts and listeners. A null positive or negative text leaves that button as
 * the layout has it unless forceBindButtons is set; a null neutral text hides the neutral button.
 * The dialog hides before a button's listener runs.
 */
public class DialogContent {

    /** Told when its button is tapped. */
    public interface ButtonListener {
        void onClick();
    }

    public TextInfo title;
    public TextInfo message;
    public TextInfo positiveText;
    public TextInfo negativeText;
    public TextInfo neutralText;
    public ButtonListener positiveListener;
    public ButtonListener negativeListener;
    public ButtonListener neutralListener;
    public boolean forceBindButtons;

    public DialogContent setTitle(TextInfo title) {
        this.title = title;
        return this;
    }

    public DialogContent setMessage(TextInfo message) {
        this.message = message;
        return this;
    }

    public DialogContent setPositive(TextInfo text, ButtonListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogContent setNegative(TextInfo text, ButtonListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
