/*
 * Consumer that sets a received drawable on an EditText as one of its selection handles or as its
 * cursor, chosen by the kind fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.Consumer;

public final class TextDrawableConsumer implements Consumer {
    public final EditText editText;
    public final int kind;

    public TextDrawableConsumer(EditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        TextView editText = this.editText;
        // The value must be a Drawable, or the cast throws ClassCastException; kind 0 is the
        // middle handle, 1 the left, 2 the right, and any other value the cursor.
        Drawable drawable = (Drawable)value;
        switch (kind) {
            case 0:
                editText.setTextSelectHandle(drawable);
                return;
            case 1:
                editText.setTextSelectHandleLeft(drawable);
                return;
            case 2:
                editText.setTextSelectHandleRight(drawable);
                return;
            default:
                editText.setTextCursorDrawable(drawable);
        }
    }
}
