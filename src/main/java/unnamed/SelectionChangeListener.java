/*
 * EditText that runs its owner ContentView's selection callback after each selection change, once
 * the owner is set.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public final class SelectionChangeListener extends AppCompatEditText {
    public final ContentView owner;

    public SelectionChangeListener(ContentView contentView, Context context) {
        super(context);
        this.owner = contentView;
    }

    @Override
    public final void onSelectionChanged(int i, int i2) {
        // The base call comes first so the new selection is in place when the callback runs.
        super.onSelectionChanged(i, i2);
        // The EditText's own constructor sets its text (and selection) before owner is set.
        SessionStartAction sessionStartAction = this.owner != null ? this.owner.selectionCallback : null;
        if (sessionStartAction != null) {
            sessionStartAction.run();
        }
    }
}
