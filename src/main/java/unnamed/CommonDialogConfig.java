package unnamed;

/**
 * What a common dialog page shows: title, message and positive button text, and an optional
 * checkbox with its text and the listener told when it is toggled. Unset texts are not shown.
 */
public final class CommonDialogConfig {
    public ValueParser title;
    public ValueParser message;
    public ValueParser positiveButton;
    public ValueParser checkboxText;
    public boolean showCheckbox;
    public Object checkboxListener;
}
