package dialogmodel;

/**
 * A text of a bottom dialog (title, message, button): a string resource or a text. The resource
 * wins when both are set; with neither, the dialog hides the view (CommonBottomDialog.bindTextView).
 */
public class TextInfo {
    public int textRes;
    public CharSequence text;

    public TextInfo(int textRes) {
        this.textRes = textRes;
    }

    public TextInfo(CharSequence text) {
        this.text = text;
    }

    public static TextInfo of(int textRes) {
        return new TextInfo(textRes);
    }

    public static TextInfo of(CharSequence text) {
        return new TextInfo(text);
    }
}
