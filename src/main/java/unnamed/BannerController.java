package unnamed;

import android.widget.TextView;

/** A text banner: the view that shows its model's label. */
public final class BannerController {
    public final BannerModel model;
    public final TextView view;

    public BannerController(BannerModel model, TextView view) {
        this.model = model;
        this.view = view;
    }
}
