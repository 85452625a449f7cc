package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One card of the setups panel: the saved setup it shows and the state of its thumbnail load.
 * The loader fills thumbnail, drawable and the loaded and fadeIn flags, and sets cancelled once
 * its result has been handed over; the panel keeps the card's view in targetView.
 */
public final class ImageLoadState {
    public final SettingsData request;
    public Bitmap thumbnail;
    public LayoutSnapshot drawable;
    public View targetView;
    public boolean loaded;
    public boolean fadeIn;
    public boolean cancelled;

    public ImageLoadState(SettingsData request) {
        this.request = request;
    }
}
