/*
 * Keeps the terminal panel's input field and its console model in step. beforeTextChanged marks
 * the panel dirty. onTextChanged copies the text into the active session's prompt and notes
 * whether one space was just appended. afterTextChanged drops a doubled trailing space, updates
 * the completer, clears the dirty mark and, unless text changes are ignored, marks the panel busy
 * and posts a follow-up task.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditTextWatcher implements TextWatcher {
    public final TerminalPanel owner;
    /**
     * Set only by onTextChanged and read once by the next afterTextChanged, which resets it.
     */
    public boolean pendingDoubleSpace;

    public EditTextWatcher(TerminalPanel terminalPanel) {
        this.owner = terminalPanel;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String inputText = s.toString();
        // A space typed right after a trailing space drops both of them
        boolean swipeRemove = pendingDoubleSpace && inputText.endsWith("  ");
        pendingDoubleSpace = false;
        if (swipeRemove) {
            // For "ls  " the text passed on is "ls", and the cursor is placed at its length, 2,
            // instead of the field's selection.
            inputText = inputText.substring(0, inputText.length() - 2);
        }
        TerminalPanel owner = this.owner;
        int selectionStart = swipeRemove ? inputText.length() : Math.max(0, owner.input.editText.getSelectionStart());
        owner.completer.update(selectionStart, inputText, swipeRemove, false);
        owner.dirty = false;
        if (!owner.ignoreTextChange) {
            owner.busy = true;
            owner.post(new ThemeChangeListener(22, this));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.dirty = true;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!owner.ignoreEvents) {
            ConsoleManager model = owner.model;
            String inputText = s.toString();
            // The model is locked so that setPrompt does not interleave with other code holding
            // the model's lock.
            synchronized (model) {
                model.setPrompt(model.activeSession, inputText);
            }
        }
        // True only when exactly one space was inserted, nothing was replaced and the space is now
        // the last character.
        pendingDoubleSpace = !owner.ignoreTextChange
                && count == 1
                && before == 0
                && start == s.length() - 1
                && s.charAt(start) == ' ';
    }
}
