package unnamed;

/**
 * View holder whose root is the binding's root view (GridLayoutResult.getRoot). label is left
 * unset here.
 */
public final class CardHolder extends BaseViewHolder {
    public final GridLayoutResult binding;
    public String label;

    public CardHolder(GridLayoutResult binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
