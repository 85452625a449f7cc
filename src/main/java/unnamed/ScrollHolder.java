package unnamed;

/** Holds what a posted scroll acts on: a dialog's content or a cloud category card. */
public final class ScrollHolder {
    public CommonDialog dialog;
    public CloudCategoryCard card;

    public ScrollHolder(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public ScrollHolder(CloudCategoryCard card) {
        this.card = card;
    }
}
