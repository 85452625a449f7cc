package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * The password toggle at the end of a text field: clicking it masks or unmasks the field, and the
 * icon shows which state the field is in (activated while the text is visible).
 */
public final class ParentWrapper {
    public TextView textField;
    public View iconView;

    public ParentWrapper(TextView textField, View iconView) {
        this.textField = textField;
        this.iconView = iconView;
        if (iconView != null) {
            iconView.setOnClickListener(new ClickHandler3(8, this));
        }
        refreshIconState();
    }

    public boolean isMasked() {
        TextView field = this.textField;
        return field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public void refreshIconState() {
        View icon = this.iconView;
        if (icon != null) {
            icon.setActivated(!isMasked());
        }
    }
}
