/*
 * Click listener that empties the text of the EditText it was built with whenever the clicked view
 * fires.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ClearTextListener implements View.OnClickListener {
    /**
     * Only picks a switch branch in onClick; both branches clear the text, so every value behaves
     * the same.
     */
    public final int kind;
    public final EditText target;

    public ClearTextListener(EditText editText, int kind) {
        this.kind = kind;
        this.target = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        TextView textView = this.target;
        switch (i) {
            case 0:
                textView.setText("");
                break;
            default:
                textView.setText("");
                break;
        }
    }
}
