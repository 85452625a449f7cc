package dialogtext;

/**
 * One text line of a dialog: a string resource, or a text when no resource is set. A line with
 * neither is hidden by the dialog that binds it.
 */
public class TextConfig {
    public int textRes;
    public CharSequence text;
}
