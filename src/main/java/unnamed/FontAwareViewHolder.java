/*
 * Item holder whose root is the binding's primary view, cast to LinearLayout, and whose text view
 * is the binding's secondary view, cast to FontAwareTextView.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.view.FontAwareTextView;

public final class FontAwareViewHolder extends TextHolderBase {
    public final MultiModeHandler binding;

    public FontAwareViewHolder(MultiModeHandler binding) {
        super((LinearLayout) binding.primary);
        this.binding = binding;
    }

    @Override
    public final TextView getTextView() {
        return (FontAwareTextView) this.binding.secondary;
    }
}
