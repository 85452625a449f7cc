package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The password toggle at the end of a text field: clicking it masks or unmasks the field, and the
 * icon shows which state the field is in (activated while the text is visible).
 */
public final class ParentWrapper {
    public EditText textField;
    public View iconView;

    public ParentWrapper(EditText textField, View iconView) {
        this.textField = textField;
        this.iconView = iconView;
        if (iconView != null) {
            iconView.setOnClickListener(new ClickHandler3(8, this));
        }
        refreshIconState();
    }

    public boolean isMasked() {
        EditText field = this.textField;
        return field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public void refreshIconState() {
        View icon = this.iconView;
        if (icon != null) {
            icon.setActivated(!isMasked());
        }
    }
}
