package unnamed;

import android.widget.EditText;

/**
 * A popup that edits a text and offers a suggested replacement. Each suggestion request takes a
 * generation number; an answer for an older generation is dropped.
 */
public class TextEditorPopup {
    /** Produces a suggestion for a text and answers through onSuggestion with the same generation. */
    public interface Suggester {
        void suggest(TextEditorPopup popup, int generation, String text);
    }

    public final EditText editText;
    public final String originalText;
    public Suggester suggester;
    public int generation;
    public String suggestion = "";
    public String currentText;
    public String appliedText;

    public TextEditorPopup(EditText editText, String originalText) {
        this.editText = editText;
        this.originalText = originalText;
        this.currentText = originalText;
        this.appliedText = originalText;
    }

    public void requestSuggestions(int generation) {
        if (suggester != null) {
            suggester.suggest(this, generation, currentText);
        }
    }

    public void onSuggestion(int generation, String text) {
        if (generation != this.generation) return;
        suggestion = text == null ? "" : text;
        refreshView();
    }

    /** Shows the pending suggestion as the field's hint. */
    public void refreshView() {
        editText.setHint(suggestion);
    }
}
