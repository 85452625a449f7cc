/*
 * Text holder built from a GridWrapper: its owner becomes the base LinearLayout, and its grid
 * field, cast to FontAwareTextView, is returned as the TextView.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.view.FontAwareTextView;

public final class TextViewHolder2 extends TextHolderBase {
    public final GridWrapper binding;

    public TextViewHolder2(GridWrapper gridWrapper) {
        super((LinearLayout) gridWrapper.owner);
        this.binding = gridWrapper;
    }

    @Override
    public final TextView getTextView() {
        return (FontAwareTextView) this.binding.grid;
    }
}
