/*
 * Handles the submit button of a text-prompt dialog. It checks the entered text, then either runs
 * a background task with it or, for pro users, stores it in the cached setting and notifies
 * listeners of its key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SubmitClickListener implements View.OnClickListener {
    public final CachedResourceValue callback;
    public final EditText input;
    public final AppAlertDialog dialog;
    public final TaskOwner viewModel;
    public final boolean required;
    public final TextInputLayout inputLayout;

    public SubmitClickListener(AppAlertDialog appAlertDialog, TaskOwner taskOwner, CachedResourceValue cachedResourceValue, EditText editText, TextInputLayout textInputLayout, boolean required) {
        this.viewModel = taskOwner;
        this.input = editText;
        this.required = required;
        this.inputLayout = textInputLayout;
        this.dialog = appAlertDialog;
        this.callback = cachedResourceValue;
    }

    @Override
    public final void onClick(View view) {
        TaskOwner taskOwner = this.viewModel;
        Context context = taskOwner.context;
        String text = this.input.getText().toString();
        // onSubmit runs before validation, so it fires even when the empty check then keeps the
        // dialog open.
        taskOwner.onSubmit();
        // Literal backslash-n pairs are turned into line breaks before trimming, so input made
        // only of spaces and typed \n sequences counts as empty.
        if (this.required && text.replace("\\n", "\n").trim().isEmpty()) {
            this.inputLayout.setError(context.getString(R.string.cli_prompt_required));
            return;
        }
        this.dialog.dismiss();
        if (!LauncherPrefs.isProUser()) {
            taskOwner.execute(new TaskRunner3(taskOwner, this.callback, text, 10));
            return;
        }
        // Stores the raw text with any \n sequences unchanged, then reports the key to onResult,
        // notifies the store and refreshes.
        this.callback.setValue(text);
        String key = this.callback.key;
        taskOwner.onResult.accept(key);
        SettingsStore.notifyChanged(context, key);
        taskOwner.refresh();
    }
}
