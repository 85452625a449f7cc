/*
 * One dialog click listener whose behavior is chosen by mode, with six untyped slots cast per
 * mode. Mode 0 stores the suggested-apps separator choice from a radio group and a text field into
 * HomeSettings, rebinds the row description and saves; mode 1 and every other mode pass all slots,
 * the dialog and the button index on to static handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanravik.launcher.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; the slots' types must match it or the casts fail.
     */
    public final int mode;
    public final Object owner;
    public final Object group;
    public final Object button;
    public final Object state;
    public final Object input;
    public final Object callback;

    public DialogClickListener4(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.mode = i;
        this.owner = obj;
        this.group = obj2;
        this.button = obj3;
        this.state = obj4;
        this.input = obj5;
        this.callback = obj6;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ThemePreviewFragment themePreviewFragment = (ThemePreviewFragment) this.owner;
                RadioGroup radioGroup = (RadioGroup) this.group;
                MaterialRadioButton materialRadioButton = (MaterialRadioButton) this.button;
                HomeSettings homeSettings = (HomeSettings) this.state;
                EditText editText = (EditText) this.input;
                MinimalSettingsBinding settingsRowBinding = (MinimalSettingsBinding) this.callback;
                // The given radio button selects style 1; any other choice selects style 2 with a
                // title.
                if (radioGroup.getCheckedRadioButtonId() == materialRadioButton.getId()) {
                    homeSettings.mostUsedSeparatorStyle = 1;
                } else {
                    // The title is the trimmed text, falling back to the suggestion_apps string
                    // when empty, so style 2 never saves an empty title.
                    String string = editText.getText() == null ? "" : editText.getText().toString().trim();
                    if (TextUtils.isEmpty(string)) {
                        string = themePreviewFragment.getStringRes(R.string.suggestion_apps);
                    }
                    homeSettings.mostUsedSeparatorStyle = 2;
                    homeSettings.mostUsedSeparatorTitle = string;
                }
                // The row description is rebound from the updated settings, then the settings are
                // saved.
                themePreviewFragment.bindSuggestedAppsDescription(settingsRowBinding, homeSettings);
                themePreviewFragment.saveOptions(homeSettings);
                return;
            case 1:
                dramerex.bj1.a((String) this.owner, (String) this.group, (String) this.button, (Long) this.state, (Long) this.input, (dramerex.cj1) this.callback, dialogInterface, i);
                return;
            default:
                dramerex.wk1.a((dramerex.zk1) this.owner, (String) this.group, (String) this.button, (String) this.state, (Activity) this.input, (dramerex.ct0) this.callback, dialogInterface, i);
                return;
        }
    }
}
