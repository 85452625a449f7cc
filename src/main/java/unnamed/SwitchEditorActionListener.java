package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * kind 8: the keyboard action of ThemeInfoEditFragment's name field moves on to the description
 * field.
 */
public final class SwitchEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public SwitchEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ThemeInfoEditFragment fragment = (ThemeInfoEditFragment) target;
        if (fragment.binding == null) {
            return false;
        }
        ((ThemeInfoEditBinding) fragment.binding).descriptionEdit.requestFocus();
        return true;
    }
}
