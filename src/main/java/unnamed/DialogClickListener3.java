/*
 * A dialog click listener that holds six captured objects and a kind, and dispatches on kind when
 * a button is clicked. Kind 0 applies the most-used separator choice from a theme preview dialog
 * and saves it. Kind 1 and every other kind cast the same slots to fixed types and pass them, with
 * the dialog and the button index, to static handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanravik.launcher.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object host;
    /**
     * The field names follow kind 0's use. The other kinds cast the same slots to Strings, Longs,
     * an Activity and handler types instead.
     */
    public final Object radioGroup;
    public final Object radioButton;
    public final Object state;
    public final Object editText;
    public final Object callback;

    public DialogClickListener3(Object first, Object second, Object third,
                                                 Object fourth, Object fifth, Object sixth,
                                                 int kind) {
        this.kind = kind;
        this.host = first;
        this.radioGroup = second;
        this.radioButton = third;
        this.state = fourth;
        this.editText = fifth;
        this.callback = sixth;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ThemePreviewFragment suggestionPanel = (ThemePreviewFragment) this.host;
                RadioGroup radioGroup = (RadioGroup) this.radioGroup;
                View materialRadioButton = (MaterialRadioButton) this.radioButton;
                HomeSettings preference = (HomeSettings) this.state;
                EditText editText = (EditText) this.editText;
                MinimalSettingsBinding binding = (MinimalSettingsBinding) this.callback;
                // The checked radio button selects style 1 and keeps the stored title. Any other
                // choice selects style 2 with the trimmed text, falling back to the
                // suggestion_apps string when the text is null or blank.
                if (radioGroup.getCheckedRadioButtonId() == materialRadioButton.getId()) {
                    preference.mostUsedSeparatorStyle = 1;
                } else {
                    String trim = editText.getText() == null ? "" : editText.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        trim = suggestionPanel.getStringRes(R.string.suggestion_apps);
                    }
                    preference.mostUsedSeparatorStyle = 2;
                    preference.mostUsedSeparatorTitle = trim;
                }
                // The description is rebound from the updated settings before the settings are
                // saved.
                suggestionPanel.bindSuggestedAppsDescription(binding, preference);
                suggestionPanel.saveOptions(preference);
                return;
            case 1:
                dramerex.bj1.a((String) this.host, (String) this.radioGroup, (String) this.radioButton, (Long) this.state, (Long) this.editText, (dramerex.cj1) this.callback, dialogInterface, i);
                return;
            default:
                dramerex.wk1.a((dramerex.zk1) this.host, (String) this.radioGroup, (String) this.radioButton, (String) this.state, (Activity) this.editText, (dramerex.ct0) this.callback, dialogInterface, i);
                return;
        }
    }
}
