package unnamed;

import android.widget.LinearLayout;

/**
 * View holder whose root is the binding's root cast to LinearLayout. label is left unset here.
 */
public final class CardHolder extends BaseViewHolder {
    public final GridLayoutResult binding;
    public String label;

    public CardHolder(GridLayoutResult binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
