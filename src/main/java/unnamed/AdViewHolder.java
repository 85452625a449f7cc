package unnamed;

import android.view.ViewGroup;

/** A list row that hosts one native ad view; the ad is added to container when the row is bound. */
public final class AdViewHolder extends ViewHolderBase {
    public final ViewGroup container;

    public AdViewHolder(ViewGroup container) {
        super(container);
        this.container = container;
    }
}
