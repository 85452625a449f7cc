package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedHashSet;

/**
 * OK of the suggested-apps separator dialog. With "none" checked the separator style becomes 1;
 * otherwise it becomes 2 with the typed title (the default title when empty), which also goes to
 * the front of the recent titles (at most three besides the default). The row text is refreshed
 * and the dialog closed.
 */
public final class SeparatorConfirmListener implements View.OnClickListener {
    public final MinimalSettingsFragment fragment;
    public final RadioGroup radioGroup;
    public final RadioButton noneButton;
    public final MinimalSettings settings;
    public final EditText titleField;
    public final String defaultTitle;
    public final AppAlertDialog dialog;

    public SeparatorConfirmListener(MinimalSettingsFragment fragment, RadioGroup radioGroup, RadioButton noneButton,
            MinimalSettings settings, EditText titleField, String defaultTitle, AppAlertDialog dialog) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
        this.noneButton = noneButton;
        this.settings = settings;
        this.titleField = titleField;
        this.defaultTitle = defaultTitle;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (radioGroup.getCheckedRadioButtonId() == noneButton.getId()) {
            settings.mostUsedSeparatorStyle.setValue(1);
        } else {
            String title = MinimalSettings.sanitizeLine(titleField.getText() == null ? null : titleField.getText().toString());
            if (title.isEmpty()) {
                title = MinimalSettings.sanitizeLine(defaultTitle);
            }
            settings.mostUsedSeparatorStyle.setValue(2);
            settings.mostUsedSeparatorTitle.setValue(title);
            LinkedHashSet<String> recent = new LinkedHashSet<>();
            String normalDefault = MinimalSettings.sanitizeLine(defaultTitle);
            if (!title.equals(normalDefault)) {
                recent.add(title);
            }
            String history = (String) settings.mostUsedSeparatorTitleHistory.getValue();
            if (history != null) {
                for (String line : history.split("\n")) {
                    String entry = MinimalSettings.sanitizeLine(line);
                    if (recent.size() >= 3) {
                        break;
                    }
                    if (!entry.isEmpty() && !entry.equals(normalDefault)) {
                        recent.add(entry);
                    }
                }
            }
            settings.mostUsedSeparatorTitleHistory.setValue(MinimalSettings.joinLines(recent));
        }
        fragment.updateSuggestionsLabel();
        dialog.dismiss();
    }
}
