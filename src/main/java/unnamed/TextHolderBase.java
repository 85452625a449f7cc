package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The base of the list holders whose row is a LinearLayout showing one line of text (group
 * headers such as the alphabet letters). Each subclass names the text view of its own binding.
 */
public abstract class TextHolderBase extends BaseViewHolder {
    public TextHolderBase(LinearLayout itemView) {
        super(itemView);
    }

    public abstract TextView getTextView();

    public final void setText(CharSequence text) {
        TextView view = getTextView();
        if (view != null) {
            view.setText(text);
        }
    }
}
